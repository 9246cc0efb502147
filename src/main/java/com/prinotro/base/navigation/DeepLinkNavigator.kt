/*
 * Turns a URI into a deep-link navigation request and hands it to the wrapped NavController,
 * adding slide animations unless the caller turns them off.
 */
package com.prinotro.base.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import com.prinotro.base.R

class DeepLinkNavigator(
    private val navController: NavController,
) {

    fun navigateToUri(uri: Uri, animating: Boolean = true) {
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()

        val options = NavOptions.Builder()
        // The pop animations mirror the push ones, so going back slides the opposite way; with
        // animating set to false, the options carry no animations.
        if (animating) {
            options.apply {
                setEnterAnim(R.anim.slide_in_right)
                setExitAnim(R.anim.slide_out_left)
                setPopEnterAnim(R.anim.slide_in_left)
                setPopExitAnim(R.anim.slide_out_right)
            }
        }

        navController.navigate(request, options.build())
    }
}
