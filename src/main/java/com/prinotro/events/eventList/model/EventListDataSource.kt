/*
 * Feeds pages of events to the paging library by sending SearchEvents requests through the
 * repository on the given scope and dispatcher. Every load goes through requestEvents, which posts
 * the searching and connection flags, maps a successful response against the current time and
 * hands the total and the events to that load's callback. The callback runs only on success.
 * Failures are posted as ApiError, and a connection error only sets its flag.
 */
package com.prinotro.events.eventList.model

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.prinotro.events.eventList.helpers.ApiError
import com.prinotro.sdk.v2.models.request.SearchEvents

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventListDataSource(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val request: SearchEvents,
    private val repository: EventListRepository
) : PageKeyedDataSource<Int, Event>() {

    /**
     * These are written with postValue from the coroutine, so observers see the values later on
     * the main thread.
     */
    var isSearching = MutableLiveData<Boolean>()
    var isConnectionError = MutableLiveData<Boolean>()
    var listIsEmpty = MutableLiveData<Boolean>()
    var error = MutableLiveData<ApiError>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Event>
    ) {
        requestEvents(request) { total, events ->
            val nextPage = if (total > request.size) {
                request.size + 1
            } else {
                null
            }
            listIsEmpty.postValue(total == 0)
            callback.onResult(events, null, nextPage)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        val loadAfterRequest = SearchEvents(
            page = params.key,
            state = request.state,
            category = request.category
        )
        requestEvents(loadAfterRequest) { total, events ->
            val nextPage = params.key + request.size
            callback.onResult(events, if (total > nextPage) nextPage else null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        val loadBeforeRequest = SearchEvents(
            page = params.key,
            state = request.state,
            category = request.category
        )
        requestEvents(loadBeforeRequest) { _, events ->
            val nextPage = if (params.key - request.size > 1) {
                params.key - request.size
            } else {
                null
            }
            callback.onResult(
                events,
                if (params.key == 0) null else nextPage ?: 0
            )
        }
    }

    private fun requestEvents(
        request: SearchEvents,
        result: (Int, List<Event>) -> Unit
    ) {
        setFlags(isSearching = true)
        scope.launch {
            val response = repository.search(dispatcher, request)
            if (response.isSuccess) {
                val value = response.value
                // Both flags are cleared before the callback runs, so the UI stops showing
                // progress.
                setFlags()
                val events = value.toModel(Date())
                result(value.data?.total ?: 0, events)
            }
            if (response.isFailure) {
                val code = response.code
                val exception = response.exception
                setFlags()
                error.postValue(ApiError(code, exception))
            }
            if (response.isConnectionError) {
                setFlags(false, true)
            }
        }
    }

    /**
     * The defaults clear both flags.
     */
    private fun setFlags(
        isSearching: Boolean = false,
        isConnectionError: Boolean = false
    ) {
        this.isSearching.postValue(isSearching)
        this.isConnectionError.postValue(isConnectionError)
    }
}
