/*
 * Holds the fields of an association request and turns them into a JSON body through the
 * companion's toJsonObject extension, using the Key constants as names. paymentMethod is always
 * written as the fixed DEFAULT_PAYMENT_METHOD, not taken from a field, and only the wallet's token
 * and cardType go into the nested wallet object.
 */
package com.prinotro.app.tapOnPhone.data.model

import org.json.JSONObject

data class AssociationBodyRequest(
    val eventId: String,
    val userId: String,
    val transactionId: String,
    val installments: Int,
    val source: String,
    val wallet: Wallet,
) {
    companion object {
        object Key {
            const val EVENT_ID = "eventId"
            const val USER_ID = "userId"
            const val TRANSACTION_ID = "transactionId"
            const val PAYMENT_METHOD = "paymentMethod"
            const val INSTALLMENTS = "installments"
            const val SOURCE = "source"
            const val WALLET = "wallet"
            const val TOKEN = "token"
            const val CARD_TYPE = "cardType"
            const val DEFAULT_PAYMENT_METHOD = "taptopay"
        }

        /**
         * This extension is declared inside the companion, so callers outside the class must
         * import it from the companion to use it; each call builds a new JSONObject.
         */
        fun AssociationBodyRequest.toJsonObject(): JSONObject {
            return JSONObject().put(Key.EVENT_ID, eventId)
                .put(Key.USER_ID, userId)
                .put(Key.TRANSACTION_ID, transactionId)
                .put(Key.PAYMENT_METHOD, Key.DEFAULT_PAYMENT_METHOD)
                .put(Key.INSTALLMENTS, installments)
                .put(Key.SOURCE, source)
                .put(
                    Key.WALLET,
                    JSONObject().put(Key.TOKEN, wallet.token).put(Key.CARD_TYPE, wallet.cardType),
                )
        }
    }

    data class Wallet(
        val token: String,
        val cardType: String,
        val cardLastFour: String,
        val cardBrand: String,
    )
}
