/*
 * One user found by search: id, name, email, picture.
 */
package com.prinotro.sdk.model.response

data class FriendsFromSearchJSON(
    val id: Int? = null,
    val name: String? = null,
    val email: String? = null,
    val picture: String? = null
)
