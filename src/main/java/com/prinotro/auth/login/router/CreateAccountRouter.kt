/*
 * Opens fixed service-terms and privacy-policy addresses through openExternalLink, and finish
 * leaves the screen after setting RESULT_OK.
 */
package com.prinotro.auth.login.router

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.prinotro.base.shared.base.BaseActivityRouter

class CreateAccountRouter(act: AppCompatActivity): BaseActivityRouter(act) {

    fun navigateToServiceTerms() {
        openExternalLink("https://about.company.example/termos-de-servico")
    }

    fun navigateToPrivacyPolicy() {
        openExternalLink("https://about.company.example/termos-de-privacidade")
    }

    /**
     * The result is set before goBack, so the caller receives RESULT_OK when this screen closes.
     */
    fun finish() {
        setResult(Activity.RESULT_OK)
        goBack()
    }
}
