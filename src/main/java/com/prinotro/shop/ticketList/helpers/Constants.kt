/*
 * Sentinel session ids; PASSPORT_SESSION_ID marks a ticket whose main date stands in for several
 * dates.
 */
package com.prinotro.shop.ticketList.helpers

const val PASSPORT_SESSION_ID = "passports"
const val ALL_SESSIONS_ID = "0"
const val NO_SESSION_SELECTED = "-1"
