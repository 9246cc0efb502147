// Stand-in for the tap-on-phone vendor SDK's entry (a payment device and service no registry
// serves). It activates the user it is given; no card can be tapped here, so a transaction ends
// not approved (time expired, code NO_CARD_READ) unless test code sets approve.
package com.zaldefen.taponphone

import android.content.Context
import com.zaldefen.taponphone.Data.PaymentData
import com.zaldefen.taponphone.Enums.AidType
import com.zaldefen.taponphone.Enums.Brand
import com.zaldefen.taponphone.Enums.Environment
import com.zaldefen.taponphone.Enums.NotifyPaymentResultStatus
import com.zaldefen.taponphone.Enums.PaymentStatus
import com.zaldefen.taponphone.Interfaces.StringProvider
import java.util.UUID

class TapOnPhone private constructor() {

    fun interface ActivationListener {
        fun onActivation(activated: Boolean, code: Short)
    }

    fun interface PaymentResultListener {
        fun onPaymentResult(status: PaymentStatus, data: PaymentData?, isPayment: Boolean, code: Short, resultStatus: NotifyPaymentResultStatus)
    }

    @JvmField var context: Context? = null
    var stringProvider: StringProvider? = null
        private set
    val environment = Environment.Production
    var aidType = AidType.All
        private set
    private var activatedUser: String? = null
    private var listener: PaymentResultListener? = null

    fun init(context: Context, stringProvider: StringProvider) {
        this.context = context.applicationContext
        this.stringProvider = stringProvider
    }

    fun isActivated(userId: String) = activatedUser == userId

    fun activate(userId: String, listener: ActivationListener) {
        activatedUser = userId
        listener.onActivation(true, 0)
    }

    fun startPayment(transactionId: String, amount: Long, installments: Int, description: String, aidType: AidType, listener: PaymentResultListener) {
        this.aidType = aidType
        this.listener = listener
        if (approve) {
            val data = PaymentData(amount, installments, 0, UUID.randomUUID().toString(), "", null, Brand.UNKNOWN, transactionId, transactionId)
            notifyPaymentResult(PaymentStatus.PAYMENT_APPROVED, data, true, 0, NotifyPaymentResultStatus.SUCCESS)
        } else {
            val data = PaymentData(amount, installments, 0, null, null, null, Brand.UNKNOWN, transactionId, transactionId)
            notifyPaymentResult(PaymentStatus.FAIL, data, true, NO_CARD_READ, NotifyPaymentResultStatus.TIME_EXPIRED)
        }
    }

    fun notifyPaymentResult(status: PaymentStatus, data: PaymentData?, isPayment: Boolean, code: Short, resultStatus: NotifyPaymentResultStatus) {
        val listener = listener ?: return
        this.listener = null
        listener.onPaymentResult(status, data, isPayment, code, resultStatus)
    }

    companion object {
        const val NO_CARD_READ: Short = 42

        @JvmField var showResultFragment = false
        @JvmField var amountFormatFlag = false
        @JvmField var alternateAmountFormat = false

        /** Set by test code only: transactions end approved, as if a card had been tapped. */
        @JvmField var approve = false

        private val instance = TapOnPhone()

        @JvmStatic
        fun getInstance() = instance
    }
}
