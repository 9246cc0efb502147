/*
 * Pairs an activity result status code with its optional returned Intent.
 */
package com.prinotro.events.location.model

import android.content.Intent

data class LocationActivityResponse(
    val status: Int,
    val intent: Intent?
)
