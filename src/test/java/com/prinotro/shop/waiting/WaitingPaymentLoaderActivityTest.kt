/*
 * Robolectric tests pay with a test card through ShopScreenTest's helpers and follow the
 * activities each screen starts, launching every one from the intent Robolectric recorded, since
 * Robolectric starts none of them itself. One card leads to the waiting screen, checked for its
 * tickets and interest; the other puts the payment under review and opens the analyzing screen.
 */
package com.prinotro.shop.waiting

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.base.util.Utils
import com.prinotro.shop.R
import com.prinotro.shop.ShopScreenTest
import com.prinotro.shop.analyzing.AnalyzingPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaitingPaymentLoaderActivityTest : ShopScreenTest() {

    @Test
    fun aPaymentTheIssuerHoldsShowsTheWaitingScreenWithItsInterest() {
        startShop()
        payWith(card("3782 822463 10005", "1234"), installments = 3)
        val loader = runStarted()

        val waiting = launch(shadowOf(loader).nextStartedActivity)
        assertEquals(1, waiting.findViewById<LinearLayout>(R.id.layout_tickets).childCount)
        // 3 installments: 2% a month after the first on R$ 110,00
        assertEquals(Utils.getFormattedCurrencyValue(4.4), waiting.findViewById<TextView>(R.id.tickets_total_interest).text.toString())
        // Interest 2 × 2% × 110 = 4.40, plus 110 gives 114.40; both values go through Utils, so
        // the test follows the app's own currency format.
        assertEquals(Utils.getFormattedCurrencyValue(114.4), waiting.findViewById<TextView>(R.id.tickets_total_to_pay).text.toString())
    }

    @Test
    fun aPaymentUnderReviewAsksForTheDocumentPhoto() {
        startShop()
        payWith(card("4012 8888 8888 1881", "456"))
        val loader = loaderUnderReview()

        // nextStartedActivityForResult takes the recorded start off the queue, which
        // loaderUnderReview left in place by only peeking.
        val started = shadowOf(loader).nextStartedActivityForResult
        assertEquals(AnalyzingPaymentActivity::class.java.name, started.intent.component!!.className)
        val analyzing = launch(started.intent)
        analyzing.findViewById<android.view.View>(R.id.btn_send_photo).performClick()
        val form = shadowOf(analyzing).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, form.action)
        // The form's address must carry the transaction id the analyzing screen was started with.
        assertTrue(form.dataString!!.contains("transaction=" + started.intent.getStringExtra("transactionId")))
    }

    @Test
    fun aPaymentUnderReviewIsReportedWhenTheAnalyzingScreenCloses() {
        startShop()
        payWith(card("4012 8888 8888 1881", "456"))
        val loader = loaderUnderReview()
        // The loader stays open while the analyzing screen is up.
        assertFalse(loader.isFinishing)

        val started = shadowOf(loader).nextStartedActivityForResult
        val analyzing = launch(started.intent)
        analyzing.findViewById<android.view.View>(R.id.btn_close_analyzing).performClick()
        // Robolectric does not pass results back itself, so the analyzing screen's result code and
        // intent are handed to the loader here.
        shadowOf(loader).receiveResult(started.intent, shadowOf(analyzing).resultCode, shadowOf(analyzing).resultIntent)
        assertTrue(loader.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(loader).resultCode)
    }

    /** Starts the loader the payment screen started; it waits under the analyzing screen it opens. */
    private fun loaderUnderReview(): Activity {
        waitFor("the loader") { shadowOf(host).peekNextStartedActivityForResult() != null }
        val loader = launch(shadowOf(host).nextStartedActivityForResult.intent)
        // Peeking leaves the start queued for the caller to take.
        waitFor("the analyzing screen") { shadowOf(loader).peekNextStartedActivityForResult() != null }
        return loader
    }
}
