/*
 * Shared fallback duration, in milliseconds, for the view animations.
 */
package com.prinotro.base.helpers.viewAnimation

internal const val DEFAULT_ANIMATION_DURATION = 500L
