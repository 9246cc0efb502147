/*
 * Holds account sign-up data in mutable properties; only document is optional, defaulting to null.
 */
package com.prinotro.sdk.model.request

data class CreateAccount(
    var name: String,
    var lastName: String,
    var document: String? = null,
    var ddi: String,
    var phone: String,
    var email: String,
    var password: String,
    var newsletter: Boolean
)
