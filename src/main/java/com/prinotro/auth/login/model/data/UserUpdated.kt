/*
 * Plain data holder for cpf, document, phone and ddi; each field defaults to an empty string.
 */
package com.prinotro.auth.login.model.data

data class UserUpdated(
        var cpf: String? = "",
        var document: String? = "",
        var phone: String? = "",
        var ddi: String? = ""
)
