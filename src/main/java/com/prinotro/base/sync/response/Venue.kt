/*
 * Holds a venue's address parts, visibility flag, state id and coordinates. Every property except
 * latitude and longitude is writable only inside the class. A non-null location array overrides
 * the stored latitude and longitude whenever they are read.
 */
package com.prinotro.base.sync.response

class Venue {
    var id: Long = 0L
        private set
    var name: String? = null
        private set
    var street: String? = null
        private set
    var crossStreet: String? = null
        private set
    var complement: String? = null
        private set
    var zipCode: String? = null
        private set
    var city: String? = null
        private set
    var state: String? = null
        private set
    var country: String? = null
        private set

    // Coordinates from location ([longitude, latitude]) take precedence when present
    var latitude: Double = 0.0
        get() = if (location != null) location!![1].toDouble() else field
    /**
     * Follows the same rule as latitude. With location [12.5, 40.0], longitude reads 12.5 and
     * latitude reads 40.0, whatever values were assigned. location needs at least two entries, or
     * the index throws.
     */
    var longitude: Double = 0.0
        get() = if (location != null) location!![0].toDouble() else field
    var isHidden: Boolean = false
        private set
    var stateId: String? = null
        private set
    /**
     * The array is ordered longitude first, then latitude, and converting its Float entries to
     * Double widens their precision.
     */
    var location: FloatArray? = null
        private set
}
