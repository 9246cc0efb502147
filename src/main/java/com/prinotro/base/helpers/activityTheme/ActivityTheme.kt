package com.prinotro.base.helpers.activityTheme

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Dark navigation bar icons on a light bar (API 26 and up).
 */
fun setLightNavigationBar(activity: Activity) {
    if (Build.VERSION.SDK_INT >= 26) {
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}
