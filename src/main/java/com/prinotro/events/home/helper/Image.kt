/*
 * Holds shared image display constants: a fade duration and a corner radius.
 */
package com.prinotro.events.home.helper

internal object Image {

    const val FADE_DURATION = 400

    const val ROUNDED_CORNER = 8f
}
