package com.prinotro.base.router.helper

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

/**
 * Opens a web link in a custom tab (the browser when no tab provider is installed).
 */
fun openUrl(activity: Activity?, uri: Uri) {
    activity?.let { launch(it, uri) }
}

fun Fragment.openUrl(uri: Uri) {
    context?.let { launch(it, uri) }
}

@JvmName("openUrlFrom")
fun openUrl(fragment: Fragment, uri: Uri) = fragment.openUrl(uri)

private fun launch(context: Context, uri: Uri) =
    CustomTabsIntent.Builder().build().launchUrl(context, uri)
