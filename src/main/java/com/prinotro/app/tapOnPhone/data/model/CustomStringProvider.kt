/*
 * Supplies the tap-on-phone library with display text. getString turns each known StringId into an
 * app string resource through the held Context, and getAmount reformats a numeric text. For
 * amounts, the dot becomes a comma first. Then a space goes before every run of three digits that
 * reaches a comma or the end, so "1234567.89" becomes "1 234 567,89". A null amount gives an empty
 * string.
 */
package com.prinotro.app.tapOnPhone.data.model

import android.content.Context
import com.prinotro.ticketbooth.R
import com.zaldefen.taponphone.Enums.StringId
import com.zaldefen.taponphone.Interfaces.StringProvider

/**
 * Keeps the Context for its whole lifetime and resolves text on each call with no caching, so
 * every result reflects that Context's current resources and locale.
 */
class CustomStringProvider(private val context: Context) : StringProvider {

    /**
     * Each listed StringId maps to exactly one string resource, fetched through context.getString
     * with no format arguments, so the returned text is the resource as stored.
     */
    override fun getString(stringId: StringId?): String {
        // A null id, or any StringId value not listed below, falls to the else branch and returns
        // an empty string instead of throwing.
        return when (stringId) {
            StringId.TransactionLimitExceeded -> context.getString(R.string.transaction_limit_exceed)
            StringId.CardRead -> context.getString(R.string.card_read)
            StringId.CardWithoutContactless -> context.getString(R.string.card_without_contactless)
            StringId.PreTapMessage -> context.getString(R.string.pre_tap_message)
            StringId.PaymentLoad -> context.getString(R.string.payment_load)
            StringId.InternetConnectionErrorTitle -> context.getString(R.string.internet_connection_error_title)
            StringId.InternetConnectionErrorDescription -> context.getString(R.string.internet_connection_error_description)
            StringId.PaymentSuccess -> context.getString(R.string.payment_success)
            StringId.AnnulmentSuccess -> context.getString(R.string.annulment_success)
            StringId.PayApprovedFragmentTitle -> context.getString(R.string.pay_approved_fragment_title)
            StringId.LoadingScreenTitle -> context.getString(R.string.loading_screen_title)
            StringId.PaymentStartError -> context.getString(R.string.payment_start_error)
            StringId.PaymentExpired -> context.getString(R.string.payment_expired)
            StringId.TotalText -> context.getString(R.string.total_text)
            StringId.BackButton -> context.getString(R.string.back_button)
            StringId.RemainingTimeText -> context.getString(R.string.remaining_time_text)
            StringId.RemainingTimeAmount -> context.getString(R.string.remaining_time_amount)
            StringId.TimeExpired -> context.getString(R.string.time_expired)
            StringId.ApproachCard -> context.getString(R.string.approach_card)
            StringId.TotalValue -> context.getString(R.string.total_value)
            StringId.ReadingCard -> context.getString(R.string.reading_card)
            StringId.TransactionDescription -> context.getString(R.string.transaction_description)
            StringId.PaymentStartTitle -> context.getString(R.string.payment_start_title)
            StringId.PaymentStartText -> context.getString(R.string.payment_start_text)
            StringId.AnnulmentStartTitle -> context.getString(R.string.annulment_start_title)
            StringId.AnnulmentStartText -> context.getString(R.string.annulment_start_text)
            StringId.AnnulmentErrorTitle -> context.getString(R.string.annulment_error_title)
            StringId.AnnulmentErrorText -> context.getString(R.string.annulment_error_text)
            StringId.PaymentErrorTitle -> context.getString(R.string.payment_error_title)
            StringId.TryAgain -> context.getString(R.string.try_again)
            StringId.PaymentErrorText -> context.getString(R.string.payment_error_text)
            StringId.TransactionTimeout -> context.getString(R.string.transaction_timeout)
            StringId.PayErrorBackButton -> context.getString(R.string.pay_error_back_button)
            StringId.PaymentErrorDeclinedText -> context.getString(R.string.payment_error_declined_text)
            StringId.EnableNFC -> context.getString(R.string.enable_nfc)
            StringId.LoadingDefaultMessage -> context.getString(R.string.loading_default_message)
            else -> ""
        }
    }

    // Uses a comma as decimal separator and a space between thousands groups
    override fun getAmount(amount: String?): String =
        amount
            ?.replace(".", ",")
            ?.replace("(?<=\\d)(?=(\\d\\d\\d)+(?!\\d))".toRegex(), " ") ?: ""
}
