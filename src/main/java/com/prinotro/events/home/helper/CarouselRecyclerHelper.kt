/*
 * Runs an auto-scrolling, wrapping carousel for a highlights RecyclerView. A coroutine on the main
 * dispatcher advances one item every Recycler.SCROLL_DURATION milliseconds. scrollListener stops
 * that loop while the user drags, restarts it when scrolling goes idle, and jumps between the ends
 * of the list so it seems endless. setupRecyclerViewReference must be called before starting the
 * loop or attaching the listener, because both read the stored view and adapter. currentScrollJob
 * is the shared state: it is non-null exactly while a loop is running.
 */
package com.prinotro.events.home.helper

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinotro.events.home.view.HighlightsAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CarouselRecyclerHelper(private val scope: LifecycleCoroutineScope) {
    private var recyclerView: RecyclerView? = null
    private var adapter: HighlightsAdapter? = null
    /**
     * Null whenever no loop runs; start and stop rely on this to keep at most one loop alive.
     */
    private var currentScrollJob: Job? = null

    fun setupRecyclerViewReference(recyclerView: RecyclerView?, adapter: HighlightsAdapter) {
        this.recyclerView = recyclerView
        this.adapter = adapter
    }

    fun startAutomaticScroll() {
        // Returns early so repeated calls don't launch a second loop alongside the first.
        if (currentScrollJob != null) return

        currentScrollJob = jobCreator()
        currentScrollJob?.start()
    }

    fun stopAutomaticScroll() {
        currentScrollJob?.cancel()
        // Clearing the reference lets a later startAutomaticScroll launch a fresh job.
        currentScrollJob = null
    }

    /**
     * Evaluated on every access, so it always reflects the layout manager the view holds at that
     * moment.
     */
    private val layoutManager: LinearLayoutManager
        get() = recyclerView?.layoutManager as LinearLayoutManager

    private fun jobCreator() =
        scope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(Recycler.SCROLL_DURATION)

                // Targets the item after the first visible one: if item 2 is first visible, the
                // list scrolls smoothly to 3.
                val newTarget = layoutManager.findFirstVisibleItemPosition() + 1

                recyclerView?.smoothScrollToPosition(newTarget)
            }
        }

    /**
     * A getter, so each access builds a new listener object, but every one shares this helper's
     * job state.
     */
    val scrollListener: RecyclerView.OnScrollListener
        get() =
            object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Dragging cancels the loop so its programmatic scrolls don't run during the
                    // user's gesture.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                        currentScrollJob != null
                    ) {
                        stopAutomaticScroll()

                        return
                    }

                    // When motion stops and no loop exists, the automatic scrolling resumes.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        currentScrollJob == null
                    ) {
                        startAutomaticScroll()

                        return
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val totalItems = adapter?.itemCount ?: 0
                    val hasOnlyOneItem = totalItems <= 1

                    // With zero or one item there is nothing to advance or wrap.
                    if (hasOnlyOneItem) return

                    val position = layoutManager.findFirstVisibleItemPosition()
                    val firstItemVisible = position == 0

                    // Wraps the carousel: with 5 items, position 4 jumps to 1 and position 0 jumps
                    // to 3.
                    val hasReachedLastItem = position > 0 &&
                        position % (totalItems - 1) == 0

                    // position % (totalItems - 1) is zero at the last index, 4 of 5 items;
                    // position > 0 excludes index 0, since 0 % 4 is also zero.
                    if (hasReachedLastItem) {
                        recyclerView.scrollToPosition(1)

                        return
                    }

                    if (firstItemVisible) {
                        recyclerView.scrollToPosition(totalItems - 2)

                        return
                    }
                }
            }
}
