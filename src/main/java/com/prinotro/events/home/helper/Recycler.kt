/*
 * Holds the carousel auto-scroll interval, 5000 ms, passed to delay.
 */
package com.prinotro.events.home.helper

internal object Recycler {

    const val SCROLL_DURATION = 5000L
}
