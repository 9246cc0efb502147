/*
 * Builds paged search results from a data source factory, exposing the current source's total
 * count, connection-error and searching flags, and runs each new request by handing it to the
 * factory and invalidating the live source.
 */
package com.prinotro.search.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.search.model.SearchEvent
import com.prinotro.search.ui.pagination.SearchEventsDataSource
import com.prinotro.search.ui.pagination.SearchEventsDataSourceFactory

class SearchVM(app: Application) : BaseVM(app) {

    var dataSourceFactory: SearchEventsDataSourceFactory = SearchEventsDataSourceFactory(EventSearch(""))
    var liveDataSource: LiveData<SearchEventsDataSource> = dataSourceFactory.getItemLiveDataSource()

    var itemPagedList: LiveData<PagedList<SearchEvent>>

    init {
        val pageSize = 20

        // Placeholders are off, so the list holds only loaded items, fetched twenty per page.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(pageSize)
            .build()

        itemPagedList = LivePagedListBuilder<Int, SearchEvent>(dataSourceFactory, config).build()
    }

    fun getTotalResults(): LiveData<Int> {
        // switchMap follows each new data source after invalidation, so observers keep one
        // LiveData throughout.
        return dataSourceFactory.itemDataSource.switchMap { it.totalResults }
    }

    fun connectionError(): LiveData<Boolean> {
        return dataSourceFactory.itemDataSource.switchMap { it.connectionErrorFlag }
    }

    fun isSearching(): LiveData<Boolean> {
        return dataSourceFactory.itemDataSource.switchMap { it.searchFlag }
    }

    fun sendNewRequest(request: EventSearch) {
        // Set before invalidating, so the source built next sees this request; with no source yet,
        // nothing reloads.
        dataSourceFactory.setRequest(request)
        dataSourceFactory.itemDataSource.value?.invalidate()
    }
}
