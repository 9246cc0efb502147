package com.prinotro.auth.login.router

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.prinotro.auth.login.model.data.FBUser
import com.prinotro.auth.login.ui.CreateAccountActivity
import com.prinotro.auth.login.ui.SignInActivity
import com.prinotro.base.shared.base.BaseActivityRouter

class LoginMainRouter(private val act: AppCompatActivity): BaseActivityRouter(act) {

    /**
     * Facebook data is attached only when given; otherwise the form opens without the
     * facebookUserData extra.
     */
    fun navigateToCreateAccount(fbUser: FBUser? = null) {
        Intent().apply {
            fbUser?.let {
                putExtra("facebookUserData", it)
            }
            setClass(act, CreateAccountActivity::class.java)
            // Request codes 32 here and 16 for sign-in keep the two returning results
            // distinguishable.
            startActivityForResult(this, 32)
        }
    }

    fun navigateToSignIn() {
        Intent().apply {
            setClass(act, SignInActivity::class.java)
            startActivityForResult(this, 16)
        }
    }

    fun finish() {
        setResult(Activity.RESULT_OK)
        goBack()
    }
}
