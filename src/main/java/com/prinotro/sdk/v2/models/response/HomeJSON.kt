/*
 * Every field has a default, so Gson-parsed absent keys keep empty lists and zero totalItems.
 */
package com.prinotro.sdk.v2.models.response

data class HomeJSON(val categories: CategoriesJSON = CategoriesJSON()) {
    data class CategoriesJSON(val visible: List<Items> = emptyList()) {
        data class Items(
            val id: Int? = null,
            val category: String = "",
            val slug: String? = null,
            val totalItems: Int = 0
        )
    }
}
