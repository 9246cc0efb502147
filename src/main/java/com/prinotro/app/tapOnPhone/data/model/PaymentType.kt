/*
 * Maps free-text payment types to a card kind, then onward to the library's AidType or back to a
 * string name.
 */
package com.prinotro.app.tapOnPhone.data.model

import com.zaldefen.taponphone.Enums.AidType

sealed class PaymentType {
    object CreditCard : PaymentType()
    object DebitCard : PaymentType()
    object Any : PaymentType()

    companion object {
        /**
         * Matching ignores case, so "CREDIT" gives CreditCard, while any other text, such as
         * "prepaid" or an empty string, gives Any.
         */
        fun getType(string: String): PaymentType {
            return when {
                string.equals(other = "debit", ignoreCase = true) -> DebitCard
                string.equals(other = "debitCard", ignoreCase = true) -> DebitCard
                string.equals(other = "credit", ignoreCase = true) -> CreditCard
                string.equals(other = "creditCard", ignoreCase = true) -> CreditCard
                else -> Any
            }
        }

        fun PaymentType.toAidType() = when (this) {
            CreditCard -> AidType.Credit
            DebitCard -> AidType.Debit
            Any -> AidType.All
        }

        /**
         * Any is named "creditCard", so passing Any.stringName() back through getType yields
         * CreditCard, not Any.
         */
        fun PaymentType.stringName() = when (this) {
            CreditCard -> "creditCard"
            DebitCard -> "debitCard"
            Any -> "creditCard"
        }
    }
}
