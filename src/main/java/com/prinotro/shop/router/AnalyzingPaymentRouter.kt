/*
 * Opens an external form prefilled with an email and a transaction id, or closes the current
 * screen after reporting success to whoever started it.
 */
package com.prinotro.shop.router

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.prinotro.base.shared.base.BaseActivityRouter

internal class AnalyzingPaymentRouter(
    act: AppCompatActivity,
) : BaseActivityRouter(act) {

    /**
     * Both values go into the query string URL-encoded.
     */
    fun openSendPhotoUrl(
        email: String,
        transactionId: String,
    ) {
        val url = "https://form.jotformz.com/93363326347662?email=${Uri.encode(email)}&transaction=${Uri.encode(transactionId)}"

        openExternalLink(
            url = url,
        )
    }

    fun navigateToHome() {
        // The result is set before goBack so that it is in place when the screen closes.
        setResult(Activity.RESULT_OK)
        goBack()
    }
}
