package com.prinotro.wallet.helpers

/**
 * Enumerates transfer actions, each paired with a lowercase raw string.
 */
enum class TransferAction(val raw: String) {
    ACCEPT("accept"),
    REFUSE("refuse"),
    CANCEL("cancel"),
    RETURN("return")
}
