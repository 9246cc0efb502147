/*
 * Opens a map app at an event venue: openEventDirections sends a view intent for a geo URI built
 * from the venue, and only if no activity handles it shows a dialog whose install button calls
 * openGooglePlayForMaps.
 */
package com.prinotro.wallet.router

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.router.MARKET_URL_ROUTE
import com.prinotro.database.wallet.entity.WEventVenue
import com.prinotro.wallet.R
import java.util.Locale

fun Activity.openEventDirections(venue: WEventVenue?) {
    // A null venue or coordinate becomes 0; latitude 40.4, longitude -3.7 and name Main Hall give
    // geo:40.4,-3.7?q=40.4,-3.7 (Main%20Hall).
    val uri = String.format(
        Locale.ENGLISH,
        "geo:%s,%s?q=%s,%s (%s)",
        venue?.latitude ?: 0,
        venue?.longitude ?: 0,
        venue?.latitude ?: 0,
        venue?.longitude ?: 0,
        Uri.encode(venue?.name)
    )
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        AlertDialog.Builder(this).positiveNegative(
            title = getString(R.string.install_maps),
            positiveString = getString(R.string.install),
            negativeString = getString(R.string.cancel),
            positiveAction = { openGooglePlayForMaps(this) }
        ).show()
    }
}

fun openGooglePlayForMaps(activity: Activity) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL_ROUTE))
    try {
        // Any failure to start the market activity is only printed, so nothing opens.
        activity.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
