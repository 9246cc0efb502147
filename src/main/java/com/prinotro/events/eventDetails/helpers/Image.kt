/*
 * Groups image size keys and an integer fade duration constant.
 */
package com.prinotro.events.eventDetails.helpers

internal object Image {
    const val MEDIUM = "medium"
    const val LARGE = "large"
    const val FADE_DURATION = 400
}
