package com.prinotro.sdk.model.request

/**
 * A search by term, or by type, state and category; the offset moves through the hits.
 */
class EventSearch(
    val term: String = "",
    val type: String? = null,
    val state: String? = null,
    val category: String? = null,
    val size: Int = 20
) {
    var from: Int = 0
        private set

    fun setOffset(offset: Int) {
        from = offset
    }
}
