/*
 * Builds each data source the paging library asks for, choosing by the flag fixed at construction
 * between highlighted events and an event search for the given state and category. Each new source
 * is posted to a LiveData so holders of the factory can reach the latest one and its flags. The
 * setters swap the request that later sources are built from.
 */
package com.prinotro.events.ui.eventList.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.prinotro.events.model.Event
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.sdk.model.request.HighlightEvents

class EventListDataSourceFactory(state: String,
                                 category: String?,
                                 private val highlightEvents: Boolean)
    : DataSource.Factory<Int, Event>() {

    val itemEventListDataSource = MutableLiveData<EventListDataSource>()
    val itemHighlightDataSource = MutableLiveData<HighlightDataSource>()
    /**
     * Every event-list source is handed this same instance, so an offset written by one source
     * stays on it until setEventListRequest replaces it.
     */
    private var newEventSearchRequest: EventSearch = EventSearch(state = state, category = category)
    private var newHighlightRequest: HighlightEvents = HighlightEvents(state = state, page = 1, pageSize = 20)

    override fun create(): DataSource<Int, Event> {
        return if(highlightEvents) createHighlightDataSource() else createEventListDataSource()
    }

    private fun createEventListDataSource(): EventListDataSource {
        val eventListDataSource =
            EventListDataSource(newEventSearchRequest)
        itemEventListDataSource.postValue(eventListDataSource)
        return eventListDataSource
    }

    private fun createHighlightDataSource(): HighlightDataSource {
        val highlightDataSource =
            HighlightDataSource(newHighlightRequest)
        itemHighlightDataSource.postValue(highlightDataSource)
        return highlightDataSource
    }

    /**
     * Only sources created after this call use the new request; an existing source keeps the
     * object it was built with.
     */
    fun setEventListRequest(request: EventSearch) {
        newEventSearchRequest = request
    }

    fun setHighlightRequest(request: HighlightEvents) {
        newHighlightRequest = request
    }
}
