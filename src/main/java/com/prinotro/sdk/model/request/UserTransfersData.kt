/*
 * Transfer query; status defaults to null and page to 1.
 */
package com.prinotro.sdk.model.request

data class UserTransfersData(val userId: String, val token: String, val status: String? = null, val page: Int = 1)
