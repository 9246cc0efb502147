/*
 * Groups error message strings for an empty response or empty event parameters, plus a string
 * resource ID for details that were not found.
 */
package com.prinotro.events.eventDetails.helpers

import com.prinotro.events.R

internal object Errors {
    const val EMPTY_RESPONSE = "Response in ResponseData object is empty"
    const val EMPTY_PARAMETERS = "ID or LINK from event are empty"
    val detailsNotFound = R.string.event_details_not_found
}
