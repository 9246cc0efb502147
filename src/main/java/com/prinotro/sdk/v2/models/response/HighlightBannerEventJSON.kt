package com.prinotro.sdk.v2.models.response

/**
 * target is the link the banner opens.
 */
data class HighlightBannerEventJSON(val banner: String? = null, val target: String? = null)
