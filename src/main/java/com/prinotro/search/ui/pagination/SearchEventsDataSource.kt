/*
 * Loads search results page by page for the paging library, using result offsets as page keys, and
 * fetches each page through PagedSearchAPI with one EventSearch that it updates with each page's
 * offset. Alongside the pages, it publishes three LiveData values for observers: the total hit
 * count, whether a request is in progress, and whether the last request failed with a connection
 * error.
 */
package com.prinotro.search.ui.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.search.model.SearchEvent
import com.prinotro.search.model.repository.PagedSearchAPI

/**
 * Offset step between pages; the initial load passes it as the next key, so the second page starts
 * at offset 20.
 */
private const val REQUEST_PAGE_SIZE = 20

class SearchEventsDataSource(
    private val request: EventSearch
) : PageKeyedDataSource<Int, SearchEvent>() {

    private val api: PagedSearchAPI = PagedSearchAPI()
    var totalResults: MutableLiveData<Int> = MutableLiveData()
    /**
     * True only while a request is in flight; every API callback resets it through setFlags.
     */
    var searchFlag: MutableLiveData<Boolean> = MutableLiveData()
    var connectionErrorFlag: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SearchEvent>
    ) {
        // No offset is set here, so the first page uses whatever offset the request already
        // carries.
        setFlags(search = true)
        api.getEventList(
            request,
            onSuccess = { total, eventList ->
                setFlags()
                totalResults.postValue(total)
                callback.onResult(eventList, null, REQUEST_PAGE_SIZE)
            },
            onError = {
                // 4041 is no hits: PagedSearchAPI has already passed its empty page to onSuccess.
                setFlags(connectionError = it.code != 4041)
            },
            onConnectionError = {
                setFlags(connectionError = true)
            }
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchEvent>) {
        // Mutates the shared request, so later loads that use this object start from this offset
        // unless they set their own.
        request.setOffset(params.key)
        setFlags(search = true)
        api.getEventList(
            request,
            onSuccess = { _, eventList ->
                setFlags()
                val nextKey =
                    if (params.key > 0) {
                        // Example: key 20 gives next key 40; a key of 0 or less ends paging.
                        params.key + REQUEST_PAGE_SIZE
                    } else null
                callback.onResult(eventList, nextKey)
            },
            onError = {
                setFlags()
            },
            onConnectionError = {
                setFlags(connectionError = true)
            }
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchEvent>) {
        request.setOffset(params.key)
        setFlags(search = true)
        api.getEventList(
            request,
            onSuccess = { _, eventList ->
                setFlags()
                val prevKey =
                    if (params.key < (totalResults.value ?: 0)) params.key - REQUEST_PAGE_SIZE
                    else null
                callback.onResult(eventList, prevKey)
            },
            onError = {
                setFlags()
            },
            onConnectionError = {
                setFlags(connectionError = true)
            }
        )
    }

    /**
     * postValue allows these calls from any thread. Both flags are always posted together, and a
     * call with no arguments clears both.
     */
    private fun setFlags(search: Boolean = false, connectionError: Boolean = false) {
        searchFlag.postValue(search)
        connectionErrorFlag.postValue(connectionError)
    }
}
