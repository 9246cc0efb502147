/*
 * Loads events page by page for the paging library, using offsets into the search as page keys,
 * and reports loading state through LiveData flags. Each load writes its offset into the shared
 * request, raises searchFlag and calls the API. The success handler clears the flags and hands the
 * events on, while the third handler raises connectionErrorFlag instead.
 */
package com.prinotro.events.ui.eventList.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.prinotro.events.model.Event
import com.prinotro.events.model.repository.PagedEventListAPI
import com.prinotro.sdk.model.request.EventSearch

class EventListDataSource(private val request: EventSearch)
    : PageKeyedDataSource<Int, Event>() {

    private val api = PagedEventListAPI()
    var searchFlag = MutableLiveData<Boolean>()
    var connectionErrorFlag = MutableLiveData<Boolean>()
    /**
     * Set only by loadInitial, true when the search reports a total of zero.
     */
    var emptyListFlag = MutableLiveData<Boolean>()

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, Event>) {
        // The first page always starts at offset 0; a null previous key means nothing is loaded
        // before it, and 21 is the key the first loadAfter gets.
        request.offset = 0
        setFlags(true, false)
        api.getEventList(request, { total, events ->
            setFlags()
            emptyListFlag.postValue(total == 0)
            callback.onResult(
                events,
                null,
                21)

        }, {
            setFlags()
        }, {
            setFlags(false, true)
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        request.offset = params.key
        setFlags(true, false)
        api.getEventList(request, { _, events ->
            setFlags()
            // Starting from key 21, the next keys are 42 and then 63; a key of 0 would end forward
            // paging.
            val adjacentKey = if(params.key > 0) params.key + 21 else null
            callback.onResult(
                events,
                adjacentKey)
        }, {
            setFlags()
        }, {
            setFlags(false, true)
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        request.offset = params.key
        setFlags(true, false)
        api.getEventList(request, { total, events ->
            setFlags()
            // For key 42 and a total of 100 the earlier key is 22; a key at or past the total
            // gives null, which ends backward paging.
            val adjacentKey = if(params.key < total) params.key - 20 else null
            callback.onResult(
                events,
                adjacentKey)
        }, {
            setFlags()
        }, {
            setFlags(false, true)
        })
    }

    /**
     * postValue lets the flags be set from whatever thread the API calls back on; called with no
     * arguments it clears both flags.
     */
    private fun setFlags(search: Boolean = false, connectionError: Boolean = false) {
        searchFlag.postValue(search)
        connectionErrorFlag.postValue(connectionError)
    }
}
