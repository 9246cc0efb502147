/*
 * Wraps one page of a reply; responseData is null when absent.
 */
package com.prinotro.sdk.v2.models.base

class PagedResponse<T>(val responseData: ResponseData<T>? = null)
