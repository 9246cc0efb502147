/*
 * Holds URL path strings for category, search and ticket links.
 */
package com.prinotro.base.router.helper

object Path {

    const val CATEGORY = "/search/category"
    const val SEARCH = "/search/name"
    const val SEARCH_VARIATION = "/busca"
    const val WALLET = "/tickets"
}
