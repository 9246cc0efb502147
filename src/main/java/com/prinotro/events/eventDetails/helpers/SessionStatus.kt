/*
 * Holds the session status strings for available, not started and finished.
 */
package com.prinotro.events.eventDetails.helpers

internal object SessionStatus {
    const val AVAILABLE = "available"
    const val NOT_STARTED = "notstarted"
    const val FINISHED = "finished"
}
