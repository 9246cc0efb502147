/*
 * Page position of a list; defaults mean one page, total unknown.
 */
package com.prinotro.sdk.base

data class PaginationInfo(
    val currentPage: Int = 1,
    val lastPage: Int = 1,
    val totalResults: Int? = null
)
