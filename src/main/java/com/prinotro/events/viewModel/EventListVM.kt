/*
 * Backs the event list with a paged list that loads 20 events per page without placeholders.
 * config must run before any other method, because it creates the lateinit factory and paged list.
 * It also decides whether the highlight sources or the event search sources are used, and the
 * three status methods observe the flags of that kind of source.
 */
package com.prinotro.events.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.prinotro.base.helpers.location.LocationHandler
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.events.model.Categories
import com.prinotro.events.model.Event
import com.prinotro.events.model.Place
import com.prinotro.events.ui.eventList.pagination.EventListDataSource
import com.prinotro.events.ui.eventList.pagination.EventListDataSourceFactory
import com.prinotro.events.ui.eventList.pagination.HighlightDataSource
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.sdk.model.request.HighlightEvents

class EventListVM(app: Application) : BaseVM(app) {

    lateinit var itemPagedList: LiveData<PagedList<Event>>
    private lateinit var dataSourceFactory: EventListDataSourceFactory
    private var highlightEvents = false

    /**
     * highlightEvents is set only here, so changing the category later through sendRequest does
     * not change which sources the status methods watch.
     */
    fun config(state: String, category: String?) {
        highlightEvents = category == Categories.FEATURED.slug

        dataSourceFactory = EventListDataSourceFactory(state, category, highlightEvents)
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20).build()

        itemPagedList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    /**
     * switchMap re-subscribes whenever the factory publishes a new data source, so observers still
     * get this flag after an invalidation replaces the source. isSearching and isEmpty follow the
     * same pattern.
     */
    fun connectionError(): LiveData<Boolean> {
        if (highlightEvents) {
            return Transformations.switchMap(
                    dataSourceFactory.itemHighlightDataSource,
                    HighlightDataSource::connectionErrorFlag
            )
        }
        return Transformations.switchMap(
                dataSourceFactory.itemEventListDataSource,
                EventListDataSource::connectionErrorFlag
        )
    }

    fun isSearching(): LiveData<Boolean> {
        if (highlightEvents) {
            return Transformations.switchMap(
                    dataSourceFactory.itemHighlightDataSource,
                    HighlightDataSource::searchFlag
            )
        }
        return Transformations.switchMap(
                dataSourceFactory.itemEventListDataSource,
                EventListDataSource::searchFlag
        )
    }

    fun isEmpty(): LiveData<Boolean> {
        if (highlightEvents) {
            return Transformations.switchMap(
                    dataSourceFactory.itemHighlightDataSource,
                    HighlightDataSource::emptyListFlag
            )
        }
        return Transformations.switchMap(
                dataSourceFactory.itemEventListDataSource,
                EventListDataSource::emptyListFlag
        )
    }

    /**
     * The current source is invalidated before the factory gets the new request. The highlight
     * branch starts at page 1 with 20 items, the same as the configured page size.
     */
    fun sendRequest(state: String, category: String?) {

        if (category == Categories.FEATURED.slug) {
            val request = HighlightEvents(state, page = 1, pageSize = 20)
            dataSourceFactory.itemHighlightDataSource.value?.invalidate()
            dataSourceFactory.setHighlightRequest(request)

        } else {
            val request = EventSearch(category = category, state = state)
            dataSourceFactory.itemEventListDataSource.value?.invalidate()
            dataSourceFactory.setEventListRequest(request)
        }
    }

    /**
     * Adapts LocationHandler's callback interface to two lambdas: the found state id goes to the
     * first, and a failure calls the second.
     */
    fun getLocation(onLocationCalculated: ((Int) -> Unit),
                            onLocationError: () -> Unit) {

        LocationHandler(app).getCurrentLocation(object : LocationHandler.LocationCallbacks {

            override fun onLocationCalculated(stateId: Int) {
                onLocationCalculated.invoke(stateId)
            }

            override fun onLocationError() {
                onLocationError.invoke()
            }
        })
    }

    /**
     * Subscribes to the place's name through a new FirebaseHelper and marks the user as located.
     * The place itself is not stored here.
     */
    fun updateLocationPreferences(place: Place) {
        FirebaseHelper(app).subscribeToState(place.name)

        preferences.setUserWasLocated(true)
    }

}
