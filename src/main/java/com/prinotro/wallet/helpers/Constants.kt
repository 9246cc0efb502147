/*
 * Declares shared string constants, including a transfer setting key, an empty string and a " - "
 * separator.
 */
package com.prinotro.wallet.helpers

const val TRANSFER_ENABLED_KEY = "ticket_transfer_enabled"

const val USER_INCOMPLETE = "incomplete"

const val EMPTY_STRING = ""

const val SEPARATOR = " - "

const val PASSPORT = "passport"

const val CUSTOM_SESSION = "customSession"

const val EVENT = "event"
