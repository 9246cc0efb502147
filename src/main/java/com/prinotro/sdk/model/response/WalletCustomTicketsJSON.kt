/*
 * A custom ticket kind in the wallet: slug and name.
 */
package com.prinotro.sdk.model.response

data class WalletCustomTicketsJSON(val slug: String? = null, val name: String? = null)
