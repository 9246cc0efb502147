/*
 * Address update body; userId and token are required, every address field may be null.
 */
package com.prinotro.sdk.model.request

data class UserAddressInfos(
    val userId: String,
    val token: String,
    val zip: String?,
    val street: String?,
    val number: String?,
    val complement: String?,
    val district: String?,
    val city: String?,
    val state: String?
)
