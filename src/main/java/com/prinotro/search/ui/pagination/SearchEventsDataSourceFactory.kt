/*
 * Builds a new SearchEventsDataSource each time the paging library asks for one. It posts that
 * source so observers can reach its LiveData flags and totals.
 */
package com.prinotro.search.ui.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.search.model.SearchEvent

class SearchEventsDataSourceFactory(
    request: EventSearch
) : DataSource.Factory<Int, SearchEvent>() {

    val itemDataSource: MutableLiveData<SearchEventsDataSource> = MutableLiveData()
    private var newRequest = request

    override fun create(): DataSource<Int, SearchEvent> {
        val dataSource = SearchEventsDataSource(newRequest)
        itemDataSource.postValue(dataSource)
        return dataSource
    }

    fun getItemLiveDataSource(): MutableLiveData<SearchEventsDataSource> {
        return itemDataSource
    }

    /**
     * Takes effect only at the next create call, for example after the current source is
     * invalidated.
     */
    fun setRequest(request: EventSearch) {
        this.newRequest = request
    }
}
