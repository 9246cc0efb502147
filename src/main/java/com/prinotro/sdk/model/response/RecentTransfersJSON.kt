/*
 * A user listed among recent transfers: id, name, email, picture.
 */
package com.prinotro.sdk.model.response

data class RecentTransfersJSON(
    val userId: Int? = null,
    val name: String? = null,
    val email: String? = null,
    val picture: String? = null
)
