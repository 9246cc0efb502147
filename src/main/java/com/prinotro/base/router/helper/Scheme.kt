/*
 * Holds the URL scheme strings for web links and deep links.
 */
package com.prinotro.base.router.helper

object Scheme {

    const val HTTP = "http"
    const val HTTPS = "https"
    const val DEEP_LINK = "prinotro"
}
