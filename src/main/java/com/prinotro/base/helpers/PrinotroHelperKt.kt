/*
 * Holds a category constant and a connectivity check.
 */
@file:JvmName("PrinotroHelperKt")

package com.prinotro.base.helpers

import android.content.Context
import android.net.ConnectivityManager

const val CATEGORY_ALL_EVENTS = 0

/**
 * Returns true only when an active network exists and reports itself connected; a null network
 * gives false.
 */
fun Context.isConnected(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}
