/*
 * Base for routers that open screens. Subclasses decide how an Intent is actually launched. The
 * shared helpers here build the login, two-factor and sign-up intents from a class name, add a
 * modal enter animation and start them for a result. setResult and goBack do nothing unless a
 * subclass overrides them.
 */
package com.prinotro.base.shared.base

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.prinotro.base.R
import com.prinotro.base.helpers.COMPLETE_SIGN_UP_REQUEST
import com.prinotro.base.helpers.LOGIN_REQUEST
import com.prinotro.base.helpers.TWO_FACTOR_AUTH_REQUEST
import com.prinotro.base.helpers.USER_DATA_KEY
import com.prinotro.base.helpers.navigation.ACTIVITY_COMPLETE_SIGN_UP
import com.prinotro.base.helpers.navigation.ACTIVITY_LOGIN
import com.prinotro.base.helpers.navigation.ACTIVITY_TWO_FACTOR
import com.prinotro.base.helpers.navigation.ACTIVITY_TWO_FACTOR_ERROR
import com.prinotro.base.helpers.navigation.getClass
import com.prinotro.base.shared.model.User

abstract class BaseRouter(
    protected val activity: FragmentActivity?
) {

    // The getter form some routers call
    @JvmName("activityOf") protected fun getActivity() = activity

    open fun setResult(result: Int, intent: Intent? = null) {
        /*empty*/
    }

    abstract fun startActivity(intent: Intent, options: Bundle? = null)

    abstract fun startActivityForResult(intent: Intent, request: Int, options: Bundle? = null)

    abstract fun startModalActivity(intent: Intent, request: Int)

    open fun goBack() {
        /*empty*/
    }

    open fun openLogin(request: Int = LOGIN_REQUEST) {
        openModalActivity(request, ACTIVITY_LOGIN)
    }

    open fun openTwoFactor() {
        openModalActivity(TWO_FACTOR_AUTH_REQUEST, ACTIVITY_TWO_FACTOR)
    }

    open fun openTwoFactorError() {
        openModalActivity(TWO_FACTOR_AUTH_REQUEST, ACTIVITY_TWO_FACTOR_ERROR)
    }

    open fun openCompleteSignUp(userData: User? = null) {
        openModalActivity(COMPLETE_SIGN_UP_REQUEST, ACTIVITY_COMPLETE_SIGN_UP, listOf(Intent.FLAG_ACTIVITY_CLEAR_TOP), userData)
    }

    /**
     * Builds and launches a modal screen for a result. If getClass returns null for the name,
     * nothing is launched and no error is raised. The user extra is added even when userData is
     * null.
     */
    private fun openModalActivity(
        request: Int,
        className: String,
        flags: List<Int> = listOf(),
        userData: User? = null
    ) {
        getClass(className)?.let {
            val intent = Intent(activity, it)
            flags.forEach { intent.addFlags(it) }

            // An exit animation of 0 means the current screen does not animate while the new one
            // slides in.
            val options = ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.transition_modal_enter,
                0
            )
            intent.putExtra(USER_DATA_KEY, userData)
            startActivityForResult(intent, request, options.toBundle())
        }
    }

    /**
     * Goes through the subclass's startActivity with no options. Uri.parse does not validate the
     * string, so a malformed url is passed on as it is.
     */
    open fun openExternalLink(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            startActivity(this@apply)
        }
    }
}
