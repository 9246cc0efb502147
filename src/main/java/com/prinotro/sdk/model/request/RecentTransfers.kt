/*
 * User id and token, matching getRecentTransfers's two parameters.
 */
package com.prinotro.sdk.model.request

data class RecentTransfers(val userId: String, val token: String)
