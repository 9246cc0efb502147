package com.prinotro.sdk.model.request

/**
 * picture is the image, Base64-encoded.
 */
data class UserPicture(val userId: String, val token: String, val picture: String)
