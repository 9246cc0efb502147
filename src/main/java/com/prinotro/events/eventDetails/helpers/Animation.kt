/*
 * Holds one Long hide duration constant for the event details helpers.
 */
package com.prinotro.events.eventDetails.helpers

internal object Animation {
    const val HIDE_DURATION = 400L
}
