/*
 * Sets up process-wide services before any activity starts: tracking, the service manager, the
 * chat helper and shared preferences, in that order.
 */
package com.prinotro.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.prinotro.base.ServiceManager
import com.prinotro.base.help.FreshchatHelper
import com.prinotro.base.helpers.preferences.helpers.initSharedPreferences
import com.prinotro.base.tracking.TrackingHandler

class TBApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        TrackingHandler.configureServices(applicationContext)

        ServiceManager.buildService(applicationContext)

        FreshchatHelper(applicationContext).run {
            configure()
        }

        applicationContext.initSharedPreferences()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // attachBaseContext runs before onCreate, so the classes in secondary dex files can be
        // loaded by the time onCreate sets up the services.
        MultiDex.install(this)
    }
}
