/*
 * Adds scroll and drag listeners, item spacing and header span sizes to RecyclerViews. The scroll
 * and drag helpers wrap a ScrollListenerCallback in a RecyclerScrollListener. The position helpers
 * return -1 when no item can be found, and the scroll listener ignores that value.
 */
package com.prinotro.base.helpers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun RecyclerView.setScrollListener(snapHelper: SnapHelper? = null, action: (Int) -> Unit) {
    var lastPosition = -1
    val scrollListener = object : ScrollListenerCallback {
        override fun wasScrolled() {
            // The linear fallback is used only when snapHelper is null; a -1 from the snap lookup
            // is not replaced.
            val position = snapHelper?.getSnapPosition(this@setScrollListener)
                ?: getLinearLayoutPosition()

            // lastPosition lives in the closure, so repeated scroll events for the same item fire
            // once: reported positions 0, 0, 1 call the action with 0 and then 1.
            if (position != lastPosition && position >= 0) {
                action(position)
                lastPosition = position
            }
        }
    }
    addOnScrollListener(RecyclerScrollListener(scrollListener))
}

fun RecyclerView.setScrollDragListener(action: () -> Unit) {
    val scrollListener = object : ScrollListenerCallback {
        override fun wasDragged() {
            action()
        }
    }

    addOnScrollListener(RecyclerScrollListener(scrollListener))
}

fun RecyclerView.getLinearLayoutPosition(): Int {
    // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
    val layoutManager = layoutManager as LinearLayoutManager
    return layoutManager.findFirstCompletelyVisibleItemPosition()
}

private fun SnapHelper.getSnapPosition(recycler: RecyclerView): Int {
    // With no layout manager or snap view this reports -1.
    val layoutManager = recycler.layoutManager ?: return -1
    val snapView = findSnapView(layoutManager) ?: return -1
    return layoutManager.getPosition(snapView)
}

fun itemHorizontalSpacing(context: Context, @DimenRes dimen: Int): RecyclerView.ItemDecoration {
    val space = context.resources.getDimensionPixelSize(dimen)
    return object : RecyclerView.ItemDecoration() {
        // Each item gets the space on both sides, so 8px gives 16px between neighbors and 8px at
        // the edges.
        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
        }
    }
}

/**
 * For example, size 3 makes item 0 span a full three-column row, and every other item takes one
 * column.
 */
fun setSpanSizeWithHeader(size: Int) = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (position == 0) {
            return size
        }
        return 1
    }
}

/**
 * Both functions compile to static methods with the same JVM signature, so this one needs a
 * distinct JVM name.
 */
@JvmName("itemHorizontalSpacingOf")
fun Context.itemHorizontalSpacing(@DimenRes dimen: Int) = itemHorizontalSpacing(this, dimen)
