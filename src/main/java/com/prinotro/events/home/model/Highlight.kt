/*
 * Pairs a highlight's banner string with its link; both are non-null.
 */
package com.prinotro.events.home.model

data class Highlight(
    val banner: String,
    val link: String
)
