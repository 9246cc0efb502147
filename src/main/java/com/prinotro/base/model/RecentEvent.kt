/*
 * Mutable holder for one recent event's fields, all empty by default.
 */
package com.prinotro.base.model

data class RecentEvent(
    var id: String? = "",
    var title: String? = "",
    var poster: String? = "",
    var slug: String? = "",
    var place: String? = "",
    var date: String? = ""
)
