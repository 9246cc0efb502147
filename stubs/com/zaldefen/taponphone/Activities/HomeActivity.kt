// Stand-in for the tap-on-phone vendor SDK's payment activity: shows the SDK's fragments and
// hands each result to TapOnPhone.notifyPaymentResult. The stand-in TapOnPhone never opens it.
package com.zaldefen.taponphone.Activities

import a.a.a.e.ui.ContactlessActivity
import android.widget.TextView
import app.card.keys.CardKeys
import app.counter.Transaction2
import app.log.Reporter
import app.paysuccess.PaySuccessFragment
import androidx.fragment.app.Fragment
import com.zaldefen.pinonglass.PinFragment
import com.zaldefen.taponphone.Data.PaymentData
import com.zaldefen.taponphone.Enums.NotifyPaymentResultStatus
import com.zaldefen.taponphone.Enums.PaymentStatus
import com.zaldefen.taponphone.Enums.TransactionType
import com.zaldefen.taponphone.TapOnPhone
import org.json.JSONObject

open class HomeActivity : ContactlessActivity() {

    @JvmField var extras: HashMap<String, String>? = null
    @JvmField var pinFragment: PinFragment? = null
    @JvmField var reporter = Reporter(this)
    @JvmField var helper: PaySuccessFragment? = null

    fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commitAllowingStateLoss()
    }

    fun showPaymentResult(keys: CardKeys?, data: PaymentData?, status: PaymentStatus, annulled: Boolean) {
        TapOnPhone.getInstance().notifyPaymentResult(status, data, !annulled, 0, NotifyPaymentResultStatus.SUCCESS)
        finish()
    }

    fun dispatchResponse(keys: CardKeys?, response: JSONObject?, type: TransactionType?, code: Int, transaction: Transaction2?) {
        TapOnPhone.getInstance().notifyPaymentResult(PaymentStatus.FAIL, null, true, code.toShort(), NotifyPaymentResultStatus.DECLINED)
        finish()
    }

    fun resetReaderState(cancel: Boolean) {
        if (!cancel) return
        TapOnPhone.getInstance().notifyPaymentResult(PaymentStatus.FAIL, null, true, 0, NotifyPaymentResultStatus.CANCELED)
        finish()
    }

    fun setTextOnUiThread(view: TextView, text: String) = runOnUiThread { view.text = text }

    fun runIntegrityCheck() {}

    companion object {
        @JvmStatic
        fun displayFragment(activity: HomeActivity, fragment: Fragment, tag: String) = activity.showFragment(fragment, tag)

        @JvmStatic
        fun notifyPaymentResult(activity: HomeActivity, keys: CardKeys?, data: PaymentData?, status: PaymentStatus, annulled: Boolean) =
            activity.showPaymentResult(keys, data, status, annulled)
    }
}
