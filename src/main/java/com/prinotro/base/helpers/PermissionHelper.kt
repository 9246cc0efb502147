/*
 * Runs the action at once when fine location access is already granted; otherwise it only requests
 * that permission, so the action must be run again from the permission result.
 */
package com.prinotro.base.helpers

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun verifyLocationPermissions(activity: Activity, runnable: Runnable) {
    if (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            LOCATION_PERMISSION_REQUEST)

    } else {
        runnable.run()
    }
}
