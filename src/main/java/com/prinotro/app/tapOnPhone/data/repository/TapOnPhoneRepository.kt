/*
 * Wraps the tap-on-phone SDK singleton in two callback-based steps. setup initialises the
 * singleton and makes sure the user is activated, answering Successful or Failed. startTransaction
 * runs one card payment on that same singleton and maps the SDK's result into Success, Cancelled
 * or Failure. Each step hands its single response to the caller's callback.
 */
package com.prinotro.app.tapOnPhone.data.repository

import android.content.Context
import com.prinotro.app.tapOnPhone.data.model.CustomStringProvider
import com.prinotro.app.tapOnPhone.data.model.PaymentType
import com.prinotro.app.tapOnPhone.data.model.PaymentType.Companion.stringName
import com.prinotro.app.tapOnPhone.data.model.PaymentType.Companion.toAidType
import com.prinotro.app.tapOnPhone.data.model.TapOnPhoneActivationResponse
import com.prinotro.app.tapOnPhone.data.model.TapOnPhoneTransactionResponse
import com.prinotro.app.tapOnPhone.data.model.TapSuccessful
import com.prinotro.app.tapOnPhone.utils.Action
import com.prinotro.app.tapOnPhone.utils.Logger
import com.zaldefen.taponphone.Enums.NotifyPaymentResultStatus
import com.zaldefen.taponphone.Enums.PaymentStatus
import com.zaldefen.taponphone.TapOnPhone

/**
 * Drives the tap-on-phone SDK: activation of the user, then one card transaction.
 */
class TapOnPhoneRepository {

    fun setup(context: Context, userId: String, callback: (TapOnPhoneActivationResponse) -> Unit) {
        val tapOnPhone = TapOnPhone.getInstance()
        // init runs on every setup, even when the user turns out to be activated already.
        tapOnPhone.init(context, CustomStringProvider(context))
        // An activated user skips activation and gets Successful at once, on the caller's thread.
        if (tapOnPhone.isActivated(userId)) {
            Logger.logInfo(action = Action.TAP_ACTIVE_ALREADY)
            callback(TapOnPhoneActivationResponse.Successful)
            return
        }
        Logger.logInfo(action = Action.TAP_ACTIVATION_STARTED)
        // Otherwise the answer comes later from the SDK, and a false result becomes Failed
        // carrying the SDK's code.
        tapOnPhone.activate(userId) { activated, code ->
            Logger.logInfo(action = Action.TAP_ACTIVATION_FINISHED)
            callback(if (activated) TapOnPhoneActivationResponse.Successful else TapOnPhoneActivationResponse.Failed(code))
        }
    }

    fun startTransaction(
        transactionId: String,
        type: PaymentType,
        amount: Long,
        installments: Int,
        installmentsText: String,
        callback: (TapOnPhoneTransactionResponse) -> Unit
    ) {
        TapOnPhone.getInstance().startPayment(transactionId, amount, installments, installmentsText, type.toAidType()) { status, data, _, code, resultStatus ->
            val response = when {
                // Success needs both a non-FAIL status and payment data, so a non-FAIL status
                // without data falls through to the cancel and failure cases. A missing token or
                // missing last four digits become empty text, and cardType comes from the
                // requested payment type, not from the card read.
                status != PaymentStatus.FAIL && data != null -> TapOnPhoneTransactionResponse.Success(
                    TapSuccessful(
                        installments = data.installments,
                        token = data.token.orEmpty(),
                        cardType = type.stringName(),
                        cardLastFour = data.cardLastFour.orEmpty(),
                        cardBrand = data.brand.name
                    )
                )
                // The cancel check only runs after the success check has failed, and a cancel
                // yields Cancelled with no code.
                resultStatus == NotifyPaymentResultStatus.CANCELED -> {
                    Logger.logInfo(action = Action.TAP_TRANSACTION_CANCELED)
                    TapOnPhoneTransactionResponse.Cancelled
                }
                else -> {
                    // An expired wait is logged but still reported as a plain Failure with the
                    // SDK's code, like any other failure.
                    if (resultStatus == NotifyPaymentResultStatus.TIME_EXPIRED) Logger.logInfo(action = Action.TAP_TRANSACTION_EXPIRED)
                    TapOnPhoneTransactionResponse.Failure(code)
                }
            }
            callback(response)
        }
    }
}
