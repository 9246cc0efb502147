/*
 * Immutable title and description pair, both nullable and defaulting to empty strings.
 */
package com.prinotro.base.sync.response

data class EventDisclaimer(
    val title: String? = "",
    val description: String? = ""
)
