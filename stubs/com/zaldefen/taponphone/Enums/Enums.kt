// Stand-in for the tap-on-phone vendor SDK's enums (no registry serves the SDK); see TapOnPhone.
package com.zaldefen.taponphone.Enums

enum class AidType { Credit, Debit, All }

enum class Environment { Test, Production }

enum class Brand { MASTERCARD, UNKNOWN }

enum class PaymentStatus { PAYMENT_APPROVED, PARTIAL_PAYMENT, FAIL }

/** The SDK's error screen reads ordinals 1, 2, 5 and 6. */
enum class NotifyPaymentResultStatus { SUCCESS, TIME_EXPIRED, CANCELED, DECLINED, ABORTED, START_ERROR, LIMIT_EXCEEDED }

/** The texts the SDK asks its StringProvider for. */
enum class StringId {
    AnnulmentErrorText, AnnulmentErrorTitle, AnnulmentStartText, AnnulmentStartTitle, AnnulmentSuccess,
    ApproachCard, AuthPartialError, BackButton, CardRead, CardWithoutContactless, EnableNFC,
    InternetConnectionErrorDescription, InternetConnectionErrorTitle, LoadingDefaultMessage,
    LoadingPINMessage, LoadingScreenTitle, PINScreenMessage, PINScreenTitle, PayApprovedFragmentTitle,
    PayErrorBackButton, PaymentErrorAbortedText, PaymentErrorDeclinedText, PaymentErrorText,
    PaymentErrorTitle, PaymentExpired, PaymentLoad, PaymentStartError, PaymentStartText, PaymentStartTitle,
    PaymentSuccess, PreTapMessage, ReadingCard, RefundError, RemainingTimeAmount, RemainingTimeText,
    TimeExpired, TotalText, TotalValue, TransactionCanceled, TransactionDescription,
    TransactionLimitExceeded, TransactionTimeout, TryAgain
}

enum class TransactionType { Payment, Annulment, PartialPayment }
