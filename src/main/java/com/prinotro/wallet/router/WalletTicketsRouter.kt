/*
 * Routes actions from the wallet tickets screen: advertisement, live streaming and resale links
 * open as URLs, a ticket transfer starts a separate activity for a result, and event details open
 * through the event deep link with slide animations. openAdvertisementUrl and navigateToTransfer
 * log their failures under TAG instead of throwing.
 */
package com.prinotro.wallet.router

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.navOptions
import com.prinotro.base.helpers.TICKET_KEY
import com.prinotro.base.helpers.TICKET_TRANSFER_REQUEST
import com.prinotro.base.helpers.alternativeEncode
import com.prinotro.base.helpers.openActivityModallyAnim
import com.prinotro.base.router.TICKET_TRANSFER_ROUTE
import com.prinotro.base.router.helper.openUrl
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.wallet.R

class WalletTicketsRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {
    companion object {
        const val TAG = "WALLET_TICKETS_ROUTER"
    }

    fun openAdvertisementUrl(url: String) {
        try {
            // The URL goes through alternativeEncode before parsing; if no app can view it, the
            // error is logged and nothing opens.
            val webPage = Uri.parse(url.alternativeEncode())
            val intent = Intent(Intent.ACTION_VIEW, webPage)
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, e.message, e.cause)
        }
    }

    fun navigateToTransfer(ticketId: Int?) {
        try {
            val bundle = activity?.openActivityModallyAnim()
            // The transfer activity is looked up by class name at runtime from
            // TICKET_TRANSFER_ROUTE; if that class is absent, the ClassNotFoundException is logged
            // and no screen opens.
            val intent = Intent(activity, Class.forName(TICKET_TRANSFER_ROUTE))
            intent.putExtra(TICKET_KEY, ticketId)
            // Started from the fragment, so the result comes back to the fragment with request
            // code TICKET_TRANSFER_REQUEST; bundle holds the modal animation options and is null
            // when there is no activity.
            fragment.startActivityForResult(intent, TICKET_TRANSFER_REQUEST, bundle)
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, e.message, e.cause)
        }
    }

    fun openLiveStreaming(liveUrl: String) {
        val uri = liveUrl.toUri()
        // Both link methods only convert the string to a Uri and leave opening it to the
        // fragment's openUrl helper.
        fragment.openUrl(uri)
    }

    fun openResaleTicketPlatform(resaleUrl: String) {
        val uri = resaleUrl.toUri()
        fragment.openUrl(uri)
    }

    fun showEventDetails(eventId: Int) {
        val uri = "prinotro://event/$eventId".toUri()
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        val navOptions = navOptions {
            anim {
                enter = R.anim.slide_in_right
                exit = R.anim.slide_out_left
                popEnter = R.anim.slide_in_left
                popExit = R.anim.slide_out_right
            }
        }
        navController.navigate(request, navOptions)
    }
}
