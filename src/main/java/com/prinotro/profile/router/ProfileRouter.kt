/*
 * Routes away from the profile fragment. Organizer and help pages open as external links, while
 * the user-info and payment-info editors start as activities whose results return to the fragment.
 */
package com.prinotro.profile.router

import android.content.Intent
import com.prinotro.base.helpers.EDIT_PAYMENT_USER_INFO_REQUEST
import com.prinotro.base.helpers.EDIT_USER_INFO_REQUEST
import com.prinotro.base.helpers.navigation.ACTIVITY_EDIT_PAYMENT_INFO
import com.prinotro.base.helpers.navigation.ACTIVITY_EDIT_USER_INFO
import com.prinotro.base.helpers.navigation.URL_ORGANIZER
import com.prinotro.base.helpers.navigation.getClass
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.profile.ui.ProfileFragment

class ProfileRouter(fragment: ProfileFragment) : BaseFragmentRouter(fragment) {

    fun showOrganizerInfo(){
        openExternalLink(URL_ORGANIZER)
    }

    fun showFaq(){
        openExternalLink("https://helpdesk.ticketing.example/support/home")
    }

    fun showEditUserInfo(){
        // If getClass returns null for the key, the call does nothing.
        val cls = getClass(ACTIVITY_EDIT_USER_INFO)
        if(cls != null) {
            val intent = Intent(activity, cls)
            // With FLAG_ACTIVITY_CLEAR_TOP, an editor already in the task is reused and the
            // activities above it are closed, rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Starting from the fragment rather than the activity sends the result to
            // ProfileFragment with EDIT_USER_INFO_REQUEST.
            fragment.startActivityForResult(intent, EDIT_USER_INFO_REQUEST)
        }
    }

    fun showEditPaymentInfo(){
        val cls = getClass(ACTIVITY_EDIT_PAYMENT_INFO)
        if(cls != null) {
            val intent = Intent(activity, cls)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // This works the same way as showEditUserInfo, but the EDIT_PAYMENT_USER_INFO_REQUEST
            // code lets the fragment tell which editor returned.
            fragment.startActivityForResult(intent, EDIT_PAYMENT_USER_INFO_REQUEST)
        }
    }
}
