/*
 * Holds a category's id, name, public flag and slug, all nullable.
 */
package com.prinotro.sdk.v2.models.response.searchEvents

data class CategoryJSON(
        val id: Int?,
        val name: String?,
        val public: Boolean?,
        val slug: String?
)
