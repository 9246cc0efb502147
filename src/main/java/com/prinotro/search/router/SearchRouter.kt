/*
 * Opens an event's details from the search screen through a deep link and exposes the search
 * screen's navigation arguments.
 */
package com.prinotro.search.router

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.search.R
import com.prinotro.search.ui.SearchFragment
import com.prinotro.search.ui.SearchFragmentArgs

class SearchRouter(fragment: SearchFragment): BaseFragmentRouter(fragment) {

    /**
     * Created once with the router; the arguments themselves are read only when args is accessed.
     */
    private val argsDelegate = fragment.navArgs<SearchFragmentArgs>()
    
    fun showEventDetails(eventId: Int) {
        val path = "prinotro://event/$eventId"
        val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(path)).build()

        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        navController.navigate(
            request,
            options
        )
    }

    val args: SearchFragmentArgs
        get() = argsDelegate.value
}
