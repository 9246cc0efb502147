/*
 * Opens password reset without waiting for a result. finish reports RESULT_OK and then calls
 * goBack.
 */
package com.prinotro.auth.login.router

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.prinotro.auth.resetPassword.ResetPasswordActivity
import com.prinotro.base.shared.base.BaseActivityRouter

class SignInRouter(private val act: AppCompatActivity): BaseActivityRouter(act) {

    fun navigateToRecoverPassword() {
        Intent().apply {
            setClass(act, ResetPasswordActivity::class.java)
            // startActivity, unlike the for-result calls elsewhere, sends no result back here when
            // reset password closes.
            startActivity(this)
        }
    }

    fun finish() {
        setResult(Activity.RESULT_OK)
        goBack()
    }
}
