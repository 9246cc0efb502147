package com.prinotro.base.model.response

/**
 * An event's advertisement: a cover image with its link and a background image for the phone.
 */
data class Advertisement(val mobile: Mobile? = null) {
    data class Mobile(val cover: Image? = null, val background: Image? = null)
    data class Image(val image: String? = null, val url: String? = null)
}
