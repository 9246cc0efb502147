/*
 * Result callbacks: success gets a Location, and failure defaults to OTHER with no exception.
 */
package com.prinotro.events.location.model

interface LocationHandlerInterface {
    fun success(location: Location)
    fun failure(failType: LocationFailType = LocationFailType.OTHER, exception: Exception? = null)
}
