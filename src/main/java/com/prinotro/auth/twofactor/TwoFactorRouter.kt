/*
 * Routes the user out of the two-factor flow. Success and cancel set the activity result before
 * going back, so the caller receives RESULT_OK or RESULT_CANCELED. The change-phone action opens
 * an external help page through ACTION_VIEW.
 */
package com.prinotro.auth.twofactor

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.prinotro.base.shared.base.BaseActivityRouter

class TwoFactorRouter(activity: AppCompatActivity) : BaseActivityRouter(activity) {

    fun success2fa() {
        setResult(AppCompatActivity.RESULT_OK)
        goBack()
    }

    fun cancel2fa() {
        setResult(AppCompatActivity.RESULT_CANCELED)
        goBack()
    }

    fun navigateToChangePhone() {
        val action = Intent(Intent.ACTION_VIEW)
        action.data = Uri.parse("https://help-portal.example/validacao#troca")
        startActivity(action)
    }

}
