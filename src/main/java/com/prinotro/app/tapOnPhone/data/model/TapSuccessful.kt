/*
 * Successful payment result; installments is an Int here, unlike the String in the request.
 */
package com.prinotro.app.tapOnPhone.data.model

data class TapSuccessful(
    val installments: Int,
    val token: String,
    val cardType: String,
    val cardLastFour: String,
    val cardBrand: String
)
