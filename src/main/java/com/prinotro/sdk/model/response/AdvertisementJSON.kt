/*
 * Mobile advertisement with a cover and a background image, each with a link; every level may be
 * null.
 */
package com.prinotro.sdk.model.response

data class AdvertisementJSON(val mobile: MobileJSON? = null) {
    data class MobileJSON(val cover: ImageJSON? = null, val background: ImageJSON? = null)
    data class ImageJSON(val image: String? = null, val url: String? = null)
}
