// Stand-in for the Mastercard terminal SDK's unpredictable-number listener (a licensed SDK, not served).
package com.mastercard.terminalsdk.listeners

interface UnpredictableNumberProvider {
    fun generateRandomBytes(size: Int): ByteArray
}
