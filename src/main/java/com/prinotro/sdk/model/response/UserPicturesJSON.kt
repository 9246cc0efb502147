/*
 * Small, medium and large picture addresses, each nullable.
 */
package com.prinotro.sdk.model.response

data class UserPicturesJSON(val small: String? = null, val medium: String? = null, val large: String? = null)
