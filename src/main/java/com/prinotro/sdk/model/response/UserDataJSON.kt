package com.prinotro.sdk.model.response

/**
 * pictures arrives untyped (small, medium and large addresses).
 */
data class UserDataJSON(
    val id: Int? = null,
    val name: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val document: String? = null,
    val state: String? = null,
    val city: String? = null,
    val district: String? = null,
    val street: String? = null,
    val number: String? = null,
    val zip: String? = null,
    val complement: String? = null,
    val ddi: String? = null,
    val phone: String? = null,
    val fbUserId: String? = null,
    val verified: Boolean = false,
    val type: String? = null,
    val picture: String? = null,
    val pictures: Any? = null
)
