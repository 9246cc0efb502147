package com.prinotro.base.helpers

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a recycler's scrolls, and the start of each drag, to a [ScrollListenerCallback].
 */
class RecyclerScrollListener(private val callback: ScrollListenerCallback) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = callback.wasScrolled()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) callback.wasDragged()
    }
}
