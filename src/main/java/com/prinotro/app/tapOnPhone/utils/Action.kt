/*
 * Enumerates the stages of the tap-to-pay flow, each paired with a readable sentence: start, NFC
 * check, deeplink URI parsing, setup, activation, payment transaction, association and finishing.
 * Logger takes one of these values on every call. It uses the description either as the whole log
 * message or as a bracketed prefix before extra detail.
 */
package com.prinotro.app.tapOnPhone.utils

enum class Action(
        val description: String
) {
    STARTING("Starting TapToPay feature"),
    NFC_CHECK_STARTED("Checking if NFC is enabled or exists."),
    NFC_ENABLED("NFC is enabled. Continuing process."),
    NFC_DISABLED("NFC is disabled. Waiting for some action."),
    URI_CHECK_STARTED("Check and parsing URI from deeplink."),
    URI_PARSED("Parameters form URI are parsed."),
    URI_PARSE_FAILED("Missing parameters from deeplink URL."),
    TAP_SETUP_STARTED("Setup for TAP started."),
    TAP_SETUP_COMPLETED("Setup for TAP has completed."),
    TAP_SETUP_FAILED("Setup for TAP has failed."),
    TAP_ACTIVATION_STARTED("Activation for TAP called."),
    TAP_ACTIVATION_FINISHED("Activation for TAP finished."),
    TAP_ACTIVE_ALREADY("Device is already activated."),
    TAP_TRANSACTION_STARTED("TAP payment transaction started."),
    TAP_TRANSACTION_SUCCESSFUL("TAP payment transaction successful."),
    TAP_TRANSACTION_CANCELED("TAP payment transaction canceled."),
    TAP_TRANSACTION_EXPIRED("TAP payment transaction expired by time."),
    TAP_TRANSACTION_FAILED("TAP payment transaction failed."),
    /**
     * The association stages have their own values for fetching the error message after a failure,
     * including a separate value for when that fetch fails.
     */
    PREPARING_ASSOCIATION("Preparing request for association"),
    ASSOCIATION_READY("Request for association with TAP payment is ready."),
    ASSOCIATION_STARTED("Request for association with TAP payment started."),
    ASSOCIATION_SUCCESSFUL("Request for association with TAP payment successful."),
    ASSOCIATION_FAILED("Request for association with TAP payment has failed."),
    ASSOCIATION_PARSING_ERROR_MESSAGE("Getting association error message."),
    ASSOCIATION_PARSING_ERROR_MESSAGE_FAILED("Fail during attempt to retrieve association error message."),
    FINISHING("All requirements are finished for TAP.")
}
