/*
 * Each method sets an Activity result code before goBack, so leaving reports either success or
 * cancellation.
 */
package com.prinotro.auth.login.router

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.prinotro.base.shared.base.BaseActivityRouter

class CompleteSignUpRouter(activity: AppCompatActivity): BaseActivityRouter(activity) {

    fun finishSuccess() {
        setResult(Activity.RESULT_OK)
        goBack()
    }

    fun finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        goBack()
    }
}
