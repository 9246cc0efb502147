/*
 * Screen shown while a payment is under analysis. It reads a transaction id from the launching
 * intent, renders two HTML-formatted instruction texts, and hands all navigation to
 * AnalyzingPaymentRouter. Both the close button and the back press send the user home instead of
 * back.
 */
package com.prinotro.shop.analyzing

import android.widget.TextView
import com.prinotro.base.helpers.fromHtml
import com.prinotro.base.shared.empty.EmptyActivity
import com.prinotro.design.ui.button.DSButton
import com.prinotro.shop.R
import com.prinotro.shop.router.AnalyzingPaymentRouter

class AnalyzingPaymentActivity : EmptyActivity() {

    override val layout: Int = R.layout.activity_analyzing_payment

    private lateinit var transactionId: String

    private var router = AnalyzingPaymentRouter(this)

    override fun setupPage() {
        super.setupPage()
        // This must be assigned before the send-photo click reads it, or the lateinit property
        // throws on access.
        transactionId = intent.getStringExtra("transactionId")
        findViewById<TextView>(R.id.document_with_photo).fromHtml(getString(R.string.document_with_photo))
        findViewById<TextView>(R.id.send_card_image).fromHtml(getString(R.string.send_card_image))
    }

    override fun setupActions() {
        super.setupActions()
        findViewById<DSButton>(R.id.btn_send_photo).setOnClickListener {
            // A missing email is passed as an empty string, so the router always gets a non-null
            // value alongside the transaction id.
            router.openSendPhotoUrl(preferences.getEmail() ?: "", transactionId)
        }
        findViewById<DSButton>(R.id.btn_close_analyzing).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The previous screen is never restored here; back always routes home, and the close button
     * reuses this path.
     */
    override fun onBackPressed() {
        router.navigateToHome()
    }
}
