package com.prinotro.sdk.base

/**
 * One page of a list answer.
 */
class Array<T>(
    val paginationInfo: PaginationInfo = PaginationInfo(),
    val data: List<T> = emptyList()
)
