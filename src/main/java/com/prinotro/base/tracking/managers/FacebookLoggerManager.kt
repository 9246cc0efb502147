/*
 * Forwards tracking events to the Facebook SDK. config activates app-event logging for the
 * application, and sendEvent copies each Parameter into a string Bundle before logging the named
 * event.
 */
package com.prinotro.base.tracking.managers

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.prinotro.base.tracking.model.Event
import com.prinotro.base.tracking.model.Parameter

object FacebookLoggerManager {
    fun config(application: Application) {
        AppEventsLogger.activateApp(application)
    }

    fun sendEvent(
        context: Context,
        event: Event,
        parameters: List<Parameter>
    ) {
        val logger = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        // When two parameters share a key, the later value overwrites the earlier one.
        parameters.forEach {
            bundle.putString(it.key.string, it.value)
        }
        logger.logEvent(event.string, bundle)
    }
}
