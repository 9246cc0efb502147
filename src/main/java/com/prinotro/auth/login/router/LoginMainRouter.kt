/*
 * Starts the create-account and sign-in screens with explicit intents, each under its own request
 * code, so the caller can tell which screen a returned result came from. Create-account can also
 * carry a Facebook user. finish sets RESULT_OK before goBack.
 */
package com.prinotro.auth.login.router

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.prinotro.auth.login.helpers.FACEBOOK_USER_DATA
import com.prinotro.auth.login.helpers.REQUEST_CREATE_ACCOUNT
import com.prinotro.auth.login.helpers.REQUEST_SIGN_IN
import com.prinotro.auth.login.model.data.FBUser
import com.prinotro.auth.login.ui.CreateAccountActivity
import com.prinotro.auth.login.ui.SignInActivity
import com.prinotro.base.shared.base.BaseActivityRouter

class LoginMainRouter(private val act: AppCompatActivity): BaseActivityRouter(act) {

    fun navigateToCreateAccount(fbUser: FBUser? = null) {
        Intent().apply {
            // The extra is added only when fbUser is non-null, so a plain call opens
            // CreateAccountActivity without FACEBOOK_USER_DATA.
            fbUser?.let {
                putExtra(FACEBOOK_USER_DATA, it)
            }
            setClass(act, CreateAccountActivity::class.java)
            // REQUEST_CREATE_ACCOUNT tags the result so it is not confused with the
            // REQUEST_SIGN_IN result.
            startActivityForResult(this, REQUEST_CREATE_ACCOUNT)
        }
    }

    fun navigateToSignIn() {
        Intent().apply {
            setClass(act, SignInActivity::class.java)
            startActivityForResult(this, REQUEST_SIGN_IN)
        }
    }

    fun finish() {
        setResult(Activity.RESULT_OK)
        goBack()
    }
}
