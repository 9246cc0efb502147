package com.prinotro.sdk.v2.models.base

/**
 * Search answer: the hits of one page and the total number of hits.
 */
class ResponseHits<T>(val data: HitsData<T>? = null) {
    class HitsData<T>(val hits: List<Source<T>>? = null, val total: Int? = null)
}
