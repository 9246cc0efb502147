/*
 * Association outcome: the singleton Success, or a Failure whose HTTP code, code, status and
 * message each default to null.
 */
package com.prinotro.app.tapOnPhone.data.model

sealed class AssociationResponse {
    object Success : AssociationResponse()
    data class Failure(
        val httpCode: Int? = null,
        val code: String? = null,
        val status: String? = null,
        val message: String? = null,
    ) : AssociationResponse()
}
