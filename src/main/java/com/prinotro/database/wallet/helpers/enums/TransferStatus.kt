/*
 * Lists transfer states, each paired with a raw text value.
 */
package com.prinotro.database.wallet.helpers.enums

enum class TransferStatus(
    val raw: String
) {
    ACCEPTED("accepted"),
    PENDING("pending"),
    TRANSFERRED("transfered"),
    NONE("");

    companion object {
        /**
         * Matches raw ignoring case, so "Pending" gives PENDING; null or unknown text gives NONE.
         */
        fun setStatus(status: String?): TransferStatus {
            values().forEach {
                if (it.raw.equals(status, true))
                    return it
            }

            return NONE
        }
    }
}
