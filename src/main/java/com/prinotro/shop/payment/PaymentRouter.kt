/*
 * Handles navigation out of the payment screen. It can move forward to a confirmation destination
 * through generated directions, start a waiting-payment activity for a result, or pop back up the
 * stack. Event data comes from the fragment's nav arguments while card and user details come from
 * the caller, so openWaitingPayment merges both into one intent.
 */
package com.prinotro.shop.payment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.navArgs
import com.prinotro.base.helpers.WAITING_PAYMENT_REQUEST
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.shop.R
import com.prinotro.shop.waiting.WaitingPaymentLoaderActivity

class PaymentRouter(fragment: PaymentFragment) : BaseFragmentRouter(fragment) {

    /**
     * Read lazily from the fragment's arguments, so it throws if accessed before the fragment has
     * arguments.
     */
    val args: PaymentFragmentArgs by fragment.navArgs()

    fun showConfirmation(
        totalQuantity: Int,
        eventName: String,
        eventCode: String,
        link: String,
        rsvp: Boolean
    ) {
        val confirmation = PaymentFragmentDirections.actionPaymentToConfirmation(
            totalQuantity,
            eventName,
            eventCode,
            link,
            rsvp
        )
        navController.navigate(confirmation)
    }

    fun openWaitingPayment(
        cpf: String,
        cardNumber: String,
        cardName: String,
        cardCvv: String,
        cardExpirationMonth: String,
        cardExpirationYear: String,
        userId: String,
        transactionId: String,
        installments: Int
    ) {
        val intent = Intent(fragment.context, WaitingPaymentLoaderActivity::class.java)
        intent.putExtra("cpf", cpf)
        intent.putExtra("cardNumber", cardNumber)
        intent.putExtra("cardName", cardName)
        intent.putExtra("cardCvv", cardCvv)
        intent.putExtra("cardExpirationMonth", cardExpirationMonth)
        intent.putExtra("cardExpirationYear", cardExpirationYear)
        intent.putExtra("eventCode", args.eventCode)
        intent.putExtra("eventName", args.eventName)
        intent.putExtra("userId", userId)
        // The cast requires the tickets argument to be an ArrayList at runtime, otherwise it
        // throws ClassCastException.
        intent.putParcelableArrayListExtra("tickets", args.tickets as ArrayList<out Parcelable>)
        intent.putExtra("transactionId", transactionId)
        intent.putExtra("installments", installments)
        intent.putExtra("eventLink", args.eventLink)
        intent.putExtra("willGo", args.rsvp)
        intent.putExtra("totalQuantity", args.totalQuantity)
        intent.putExtra("totalPrice", args.totalPrice)
        // The result comes back under WAITING_PAYMENT_REQUEST. The started activity must read each
        // extra by the exact keys above.
        startActivityForResult(intent, WAITING_PAYMENT_REQUEST, Bundle())
    }

    fun showEventDetails() {
        // Pops down to the event details destination and keeps it on top. If that destination is
        // not on the back stack, nothing is popped.
        navController.popBackStack(R.id.frag_event_details, false)
    }

    fun showTicketList() {
        navController.popBackStack()
    }
}
