/*
 * One page of items with its pagination info; either may be null.
 */
package com.prinotro.sdk.v2.models.base

import com.prinotro.sdk.base.PaginationInfo

class ResponseData<T>(val paginationInfo: PaginationInfo? = null, val data: List<T>? = null)
