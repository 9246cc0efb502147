/*
 * Builds shared navigation options and uses them to move a NavController to a deep link or URI. A
 * string link is parsed and passed on to navigateToUri, so both paths use the same options and
 * default animations. Those options are built from whatever destination is current at the moment
 * of the call.
 */
package com.prinotro.base.helpers.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.prinotro.base.R

/**
 * Popping up to the destination without including it clears everything above it, so it stays
 * directly beneath the new screen. Single-top is off, so navigating to the screen already shown
 * adds another copy.
 */
fun getNavOptions(destination: Int): NavOptions =
    NavOptions.Builder()
        .setLaunchSingleTop(false)
        .setPopUpTo(destination, false)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .build()

fun NavController.navigateToDeeplink(link: String, extras: FragmentNavigator.Extras? = null) {
    val uri = Uri.parse(link)
    navigateToUri(uri, extras)
}

fun NavController.navigateToUri(uri: Uri, extras: FragmentNavigator.Extras? = null) {
    val currentDestination = currentDestination
    // With no current destination, -1 is given as the pop-up target.
    navigate(uri, getNavOptions(currentDestination?.id ?: -1), extras)
}
