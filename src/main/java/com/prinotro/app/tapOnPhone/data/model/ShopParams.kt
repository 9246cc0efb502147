/*
 * Holds the nine text values a shop transaction needs, from the API key and user tokens to payment
 * type, amount and installments. Key gives one string constant per property, each spelled exactly
 * like that property.
 */
package com.prinotro.app.tapOnPhone.data.model

data class ShopParams(
    val apiKey: String,
    val eventId: String,
    val userId: String,
    val userToken: String,
    val userJwt: String,
    val transactionId: String,
    val paymentType: String,
    val amount: String,
    val installments: String
) {
    companion object {
        object Key {
            const val API_KEY = "apiKey"
            const val EVENT_ID = "eventId"
            const val USER_ID = "userId"
            const val USER_TOKEN = "userToken"
            const val USER_JWT = "userJwt"
            const val TRANSACTION_ID = "transactionId"
            const val PAYMENT_TYPE = "paymentType"
            const val AMOUNT = "amount"
            const val INSTALLMENTS = "installments"
        }
    }
}
