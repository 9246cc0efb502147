/*
 * Updated profile fields; cpf and document are separate nullable fields, as are ddi and phone.
 */
package com.prinotro.sdk.model.response

data class UserUpdatedDataJSON(
    val name: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val cpf: String? = null,
    val document: String? = null,
    val ddi: String? = null,
    val phone: String? = null,
    val picture: String? = null
)
