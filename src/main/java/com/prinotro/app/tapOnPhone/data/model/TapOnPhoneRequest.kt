/*
 * Bundles a payment request's values as plain Strings, so the amount and installments arrive
 * already as text rather than numbers.
 */
package com.prinotro.app.tapOnPhone.data.model

data class TapOnPhoneRequest(
    val apiKey: String,
    val eventId: String,
    val userId: String,
    val userToken: String,
    val userJwt: String,
    val transactionId: String,
    val paymentType: String,
    val amount: String,
    val installments: String,
    val installmentsText: String
)
