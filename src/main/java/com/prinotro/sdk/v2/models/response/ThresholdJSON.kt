/*
 * Wraps one nullable, read-only integer threshold in a data class.
 */
package com.prinotro.sdk.v2.models.response

data class ThresholdJSON(
    val threshold: Int?
)
