/*
 * Plain holder for one search result; every field is nullable with a default.
 */
package com.prinotro.search.model

data class SearchEvent(
    var id: Int? = 0,
    var title: String? = "",
    var poster: String? = "",
    var slug: String? = "",
    var place: String? = "",
    var date: String? = ""
)
