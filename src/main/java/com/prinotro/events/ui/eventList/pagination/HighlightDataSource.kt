/*
 * Loads highlighted events page by page from HighlightEventsAPI for the Paging library, setting
 * the page number on the shared request before each call. Every load posts searchFlag true while
 * it runs, then false when any callback returns; only the third callback sets connectionErrorFlag.
 * loadInitial also stores totalPages and posts emptyListFlag when it is zero. loadAfter uses that
 * stored totalPages to stop asking for pages past the end, so loadInitial must run first.
 */
package com.prinotro.events.ui.eventList.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.prinotro.events.model.Event
import com.prinotro.events.model.repository.HighlightEventsAPI
import com.prinotro.sdk.model.request.HighlightEvents

class HighlightDataSource(
    private val request: HighlightEvents

) : PageKeyedDataSource<Int, Event>() {

    var totalPages: Int = 0

    private val api = HighlightEventsAPI()

    var searchFlag: MutableLiveData<Boolean> = MutableLiveData()
    var connectionErrorFlag: MutableLiveData<Boolean> = MutableLiveData()
    var emptyListFlag: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Event>) {

        request.page = 1

        setFlags(true)

        api.getHighlightListEvents(request, { totalPages, events ->

            this.totalPages = totalPages
            setFlags(false, false)
            emptyListFlag.postValue(totalPages == 0)

            // The first page is 1, so the next key is 2; the previous key is null because nothing
            // comes before page 1.
            callback.onResult(events, null, 2)

        }, {
            setFlags(false, false)
        }, {
            setFlags(false, true)
        })

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {

        request.page = params.key

        setFlags(true)

        // Requested page is past the last known page
        if (totalPages < params.key) {
            // For example, with totalPages 3 and key 4, the flags are cleared and the callback is
            // never called, so no more pages or keys are delivered.
            setFlags(false, false)
            return
        }

        api.getHighlightListEvents(request, { totalPages, events ->

            setFlags(false, false)

            // Keys here start at 2, so page 2 gives next key 3.
            val nextPage = if (params.key > 0) params.key + 1 else null
            callback.onResult(events, nextPage)
        }, {
            setFlags(false, false)
        }, {
            setFlags(false, true)
        })

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {

        request.page = params.key

        setFlags(true)

        api.getHighlightListEvents(request, { totalPages, events ->

            setFlags(false, false)

            // Uses the totalPages from this response, not the stored field: with 5 pages, key 3
            // gives previous key 2 and key 5 gives null.
            val nextPage = if (params.key < totalPages) params.key - 1 else null
            callback.onResult(events, nextPage)

        }, {
            setFlags(false, false)
        }, {
            setFlags(false, true)
        })
    }

    /**
     * postValue lets the API callbacks update the flags from any thread. A plain setFlags(true)
     * marks a load as running and clears any earlier connection error.
     */
    private fun setFlags(search: Boolean = false, connectionError: Boolean = false) {
        searchFlag.postValue(search)
        connectionErrorFlag.postValue(connectionError)
    }
}
