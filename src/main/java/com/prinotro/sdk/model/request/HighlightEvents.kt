/*
 * Highlight query: nullable state, mutable page from 1, pages of 20.
 */
package com.prinotro.sdk.model.request

data class HighlightEvents(val state: String?, var page: Int = 1, val pageSize: Int = 20)
