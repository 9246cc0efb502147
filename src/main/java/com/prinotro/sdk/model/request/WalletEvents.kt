/*
 * Wallet query inputs; ids default empty and page defaults to 1.
 */
package com.prinotro.sdk.model.request

data class WalletEvents(val userId: String = "", val userToken: String = "", val page: Int = 1)
