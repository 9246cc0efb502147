/*
 * Request codes for activities started for a result.
 */
@file:JvmName("IntentRequestsKt")

package com.prinotro.base.helpers

/* Activity request codes */
const val TICKET_TRANSFER_REQUEST = 1
const val PLACE_LIST_REQUEST = 2
