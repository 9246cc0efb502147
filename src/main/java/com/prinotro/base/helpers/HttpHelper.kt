/*
 * Builds a "package/versionName (versionCode)" user-agent from PackageManager. Returns an empty
 * string if the lookup throws.
 */
package com.prinotro.base.helpers

import android.content.Context
import android.content.pm.PackageInfo

object HttpHelper {

    fun buildUserAgent(context: Context): String {
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
        }

        return packageInfo?.let {
            "${it.packageName}/${it.versionName} (${it.versionCode})"
        } ?: ""
    }

}
