/*
 * Builds a new EventListDataSource whenever the paging library asks for one, using the request
 * most recently passed to update. It publishes each source so that invalidate can reach the
 * current one. Calling update and then invalidate makes the next source search with the new
 * request.
 */
package com.prinotro.events.eventList.model

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.prinotro.sdk.v2.models.request.SearchEvents

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class EventListDataSourceFactory(
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val repository: EventListRepository,
    request: SearchEvents
) : DataSource.Factory<Int, Event>() {

    val dataSource = MutableLiveData<EventListDataSource>()
    private var updatedRequest = request

    override fun create(): DataSource<Int, Event> {
        val source = EventListDataSource(
            scope,
            dispatcher,
            updatedRequest,
            repository
        )
        dataSource.postValue(source)
        return source
    }

    fun update(request: SearchEvents) {
        updatedRequest = request
    }

    /**
     * This reads value, so a source posted but not yet applied is not invalidated.
     */
    fun invalidate() = dataSource.value?.invalidate()
}
