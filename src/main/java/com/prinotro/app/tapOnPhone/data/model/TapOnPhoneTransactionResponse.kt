/*
 * Sealed set of three transaction outcomes, so a when expression over it needs no else branch.
 */
package com.prinotro.app.tapOnPhone.data.model

sealed class TapOnPhoneTransactionResponse {
    data class Success(val data: TapSuccessful) : TapOnPhoneTransactionResponse()
    /**
     * A failure carries only a numeric Short code, with no message.
     */
    data class Failure(val code: Short) : TapOnPhoneTransactionResponse()
    object Cancelled : TapOnPhoneTransactionResponse()
}
