/*
 * Supplies a paged list of events filtered by the saved state abbreviation and an optional
 * category, along with loading, empty, connection-error and API-error signals. One data source
 * factory is built at construction from the current preferences. The status LiveData switch onto
 * whichever data source that factory currently exposes, so they keep working after a reload. The
 * location callback stores the picked location in preferences and posts locationUpdated. The UI
 * then calls updateRequest to rebuild the query and reload.
 */
package com.prinotro.events.eventList.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.log.LogHandler
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.events.eventList.helpers.ApiError
import com.prinotro.events.eventList.model.Event
import com.prinotro.events.eventList.model.EventListDataSourceFactory
import com.prinotro.events.eventList.model.EventListRepository
import com.prinotro.events.location.LocationHandler
import com.prinotro.events.location.model.Location
import com.prinotro.events.location.model.LocationFailType
import com.prinotro.events.location.model.LocationHandlerInterface
import com.prinotro.sdk.v2.models.request.SearchEvents

import kotlinx.coroutines.CoroutineDispatcher

class EventListVM(
    private val locationHandler: LocationHandler,
    private val preferences: PreferencesHelper,
    dispatcher: CoroutineDispatcher,
    repository: EventListRepository,
    private val category: String?,
    private val firebaseHelper: FirebaseHelper
) : ViewModel() {

    /**
     * The request is built once here from the current preferences.locationAbbr, so a later
     * location change has no effect until updateRequest pushes a new request.
     */
    private var dataSourceFactory: EventListDataSourceFactory = EventListDataSourceFactory(dispatcher, viewModelScope, repository, request())

    val eventList: LiveData<PagedList<Event>> = liveData {
        // Placeholders are off, so the list grows page by page instead of reserving slots for
        // unloaded items. The page size is the size field of a freshly built request.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(request().size)
            .build()
        val data: LiveData<PagedList<Event>> = LivePagedListBuilder(dataSourceFactory, config).build()
        emitSource(data)
    }

    val connectionError: LiveData<Boolean> = liveData {
        val dataSource = dataSourceFactory.dataSource
        // switchMap moves to the new source's LiveData whenever the factory publishes a new data
        // source after invalidation, so observers are not left on a dead source.
        val data = dataSource.switchMap { dataSource -> dataSource.isConnectionError }
        emitSource(data)
    }

    val searching: LiveData<Boolean> = liveData {
        val dataSource = dataSourceFactory.dataSource
        val data = dataSource.switchMap { dataSource -> dataSource.isSearching }
        emitSource(data)
    }
    val listIsEmpty: LiveData<Boolean> = liveData {
        val dataSource = dataSourceFactory.dataSource
        val data = dataSource.switchMap { dataSource -> dataSource.listIsEmpty }
        emitSource(data)
    }

    /**
     * Private; only errorObserver consumes it, for logging.
     */
    private val error: LiveData<ApiError> = liveData {
        val dataSource = dataSourceFactory.dataSource
        val data = dataSource.switchMap { dataSource -> dataSource.error }
        emitSource(data)
    }

    private val locationCallback = object : LocationHandlerInterface {


        override fun success(location: Location) {

            preferences.userWasLocated = true
            preferences.locationName = location.name
            preferences.locationAbbr = location.abbr

            locationUpdated.postValue(true)

            firebaseHelper.subscribeToState(location.name)

        }

        // A cancelled pick only posts false and is not logged. Every other fail type is logged,
        // using the enum name as the message and the exception as the cause.
        override fun failure(failType: LocationFailType, exception: Exception?) {

            val s = failType.name
            if (failType == LocationFailType.CANCELLED) {
                locationUpdated.postValue(false)
                return
            }

            Throwable(s, exception).run {
                LogHandler.setCaughtException(message, this)
            }
        }

    }

    /**
     * Posted true after a successful location and false on cancel or when updateRequest starts, so
     * observers can tell when to reload.
     */
    var locationUpdated: MutableLiveData<Boolean> = MutableLiveData()

    private val errorObserver = Observer<ApiError> {
        LogHandler.setCaughtException(it.code.toString(), it.throwable.message, it.throwable)
    }

    init {

        locationHandler.setInterfaceCallback(locationCallback)

        // observeForever is needed because a ViewModel has no lifecycle owner. The observer must
        // be removed in onCleared, or the ViewModel would stay referenced after it is cleared.
        error.observeForever(errorObserver)
    }

    override fun onCleared() {
        error.removeObserver(errorObserver)
        super.onCleared()
    }

    private fun request() = SearchEvents(
        state = preferences.locationAbbr,
        category = category
    )

    /**
     * The factory gets the new request before anything is invalidated, so the data source created
     * on reload searches with the new state. Reversing the order would reload with the old query.
     */
    fun updateRequest() {
        locationUpdated.postValue(false)
        dataSourceFactory.update(request())
        // Invalidating the current list's data source makes LivePagedListBuilder request a fresh
        // one from the factory.
        eventList.value?.dataSource?.invalidate()
        dataSourceFactory.invalidate()
    }

    fun getCurrentLocation() = preferences.locationName

    fun changeLocation() = locationHandler.selectLocation()

}
