/*
 * Ends the hosting activity with a result: either RESULT_OK and the chosen Location under the
 * extra key "locationData", or RESULT_CANCELED with no data.
 */
package com.prinotro.events.location.router

import android.app.Activity
import android.content.Intent

import com.prinotro.events.location.model.Location

class LocationRouter(private val activity: Activity) {

    fun returnLocation(location: Location) {
        val intent = Intent().apply {
            putExtra("locationData", location)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    fun cancel() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
