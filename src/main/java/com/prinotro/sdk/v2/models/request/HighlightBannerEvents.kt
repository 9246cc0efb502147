/*
 * Request holding a single state string, which is its only value.
 */
package com.prinotro.sdk.v2.models.request

data class HighlightBannerEvents(val state: String)
