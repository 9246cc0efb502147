/*
 * Activity extensions that open a map app at an event's coordinates through a geo: URI, or open
 * the store search for map apps. Each one catches ActivityNotFoundException when no app can handle
 * the intent.
 */
package com.prinotro.base.router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.prinotro.base.log.LogHandler
import java.util.Locale

/**
 * The coordinates appear twice: once as the map position and once as the query point, with the
 * name shown in parentheses as its label.
 */
const val GEO_PATTERN = "geo:%s,%s?q=%s,%s (%s)"

fun Activity.openEventLocation(
    addressName: String?,
    addressLatitude: Double,
    addressLongitude: Double,
    onMapAppNotFound: () -> Unit
) {
    // For example, -23.5, -46.6 and "Arena" give geo:-23.5,-46.6?q=-23.5,-46.6 (Arena); a null
    // name leaves empty parentheses.
    val data = String.format(Locale.ENGLISH, GEO_PATTERN,
        addressLatitude, addressLongitude,
        addressLatitude, addressLongitude,
        Uri.encode(addressName.orEmpty()))
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
    catch (exception: ActivityNotFoundException) {
        onMapAppNotFound()
    }
}

fun Activity.openGooglePlayForMaps() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL_ROUTE)))
    }
    catch (exception: ActivityNotFoundException) {
        // The failure is logged through LogHandler and not rethrown.
        LogHandler.setCaughtException(exception.message, exception)
    }
}
