/*
 * Reasons passed to LocationHandlerInterface.failure when no Location is delivered.
 */
package com.prinotro.events.location.model

enum class LocationFailType {
    CANCELLED,
    PERMISSION_DENIED,
    LOCATION_DISABLED,
    NOT_FOUNDED,
    OTHER
}
