/*
 * Bundles API and user credentials, identifiers and the tap result for an association call.
 */
package com.prinotro.app.tapOnPhone.data.model

data class AssociationRequest(
    val apiKey: String,
    val eventId: String,
    val userId: String,
    val userToken: String,
    val userJwt: String,
    val transactionId: String,
    val data: TapSuccessful,
)
