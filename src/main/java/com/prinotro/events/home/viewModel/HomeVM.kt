/*
 * Backs the events home screen by finding the user's state, then loading a highlight banner list
 * and category rows of events, each published through LiveData. The location callback, registered
 * at construction, stores the located state in preferences. The highlight and category requests
 * read the state abbreviation from there. A successful lookup only posts locationUpdated and does
 * not start loading by itself. Every repository result passes through handleErrors, which logs
 * failures and flags connection errors.
 */
package com.prinotro.events.home.viewModel

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinotro.base.helpers.lowercased
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.log.LogHandler
import com.prinotro.base.router.matchURL
import com.prinotro.base.router.model.URLType
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.events.home.model.Highlight
import com.prinotro.events.home.model.Home
import com.prinotro.events.home.model.toModel
import com.prinotro.events.home.model.repository.EventListRepository
import com.prinotro.events.home.model.repository.HomeRepository
import com.prinotro.events.location.LocationHandler
import com.prinotro.events.location.model.Location
import com.prinotro.events.location.model.LocationFailType
import com.prinotro.events.location.model.LocationHandlerInterface
import com.prinotro.sdk.v2.models.request.HighlightBannerEvents
import com.prinotro.sdk.v2.models.request.SearchEvents
import com.prinotro.sdk.v2.parses.model.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Date

class HomeVM(
    private val locationHandler: LocationHandler,
    private val preferences: PreferencesHelper,
    private val firebaseHelper: FirebaseHelper,
    internal val dispatcher: CoroutineDispatcher,
    private val homeRepository: HomeRepository,
    internal val eventListRepository: EventListRepository
) : ViewModel() {

    val highlightItems = MutableLiveData<List<Highlight>>()
    val homeItems = MutableLiveData<List<Home>>()

    val connectionError = MutableLiveData<Boolean>()
    val locationUpdated = MutableLiveData<Boolean>()
    val locationNotFounded = MutableLiveData<Boolean>()

    /**
     * On success it marks the user as located, so later getUserLocation calls skip the handler and
     * load straight away. It also passes the location name to firebaseHelper.subscribeToState.
     */
    private val locationCallback: LocationHandlerInterface = object : LocationHandlerInterface {

        override fun success(location: Location) {
            preferences.userWasLocated = true
            preferences.locationName = location.name
            preferences.locationAbbr = location.abbr
            locationUpdated.postValue(true)
            locationNotFounded.postValue(false)

            firebaseHelper.subscribeToState(location.name)
        }

        override fun failure(failType: LocationFailType, exception: Exception?) {
            logCaughtException(exception)

            // A cancelled lookup only reports that the location did not change. Every other
            // failure type raises locationNotFounded.
            when(failType) {
                LocationFailType.CANCELLED -> locationUpdated.postValue(false)
                else -> locationNotFounded.postValue(true)
            }
        }
    }

    /**
     * Registered here so the handler's results reach this ViewModel before any getLocation or
     * selectLocation call is made.
     */
    init {
        locationHandler.setInterfaceCallback(locationCallback)
    }

    /**
     * The request uses the stored abbreviation in lower case. A null data list leaves
     * highlightItems unchanged rather than posting an empty list.
     */
    private fun getHighlights() {
        val requestBody = HighlightBannerEvents(
            preferences.locationAbbr.lowercased()
        )

        viewModelScope.launch {
            val result = homeRepository.getHighlights(dispatcher, requestBody)

            if (result.isSuccess()) {
                result.value.responseData?.data?.map {
                    it.toModel()
                }?.let { highlightItems.postValue(it) }
            }

            // Runs for every result. It acts only on failure or a connection error.
            handleErrors(result)
        }
    }

    private fun getHomeCategories() {
        viewModelScope.launch {
            val result = homeRepository.getHomeCategories(dispatcher)

            // getEventsByCategory suspends until every category search completes, so handleErrors
            // for the categories call runs after all rows are posted.
            if (result.isSuccess()) {
                result.value
                    .data.toModel()
                    .let { getEventsByCategory(it) }
            }

            handleErrors(result)
        }
    }

    /**
     * Starts one concurrent search per category and waits for all of them. A category is dropped
     * when its search fails or returns no events. The size asked for is one more than totalItems,
     * so a category with totalItems 10 requests 11 hits. Rows are added in completion order, so
     * the sort by category id restores a fixed order: searches finishing for ids 3, 1, 2 are
     * posted as 1, 2, 3.
     */
    internal suspend fun getEventsByCategory(categories: List<Home.Category>) {

        val homeMutableItems = mutableListOf<Home>()

        categories.map {
            val requestBody = SearchEvents(
                state = preferences.locationAbbr,
                category = it.slug,
                size = it.totalItems.plus(1)
            )

            viewModelScope.async {
                val result = eventListRepository.search(dispatcher, requestBody)

                if (result.isSuccess()) {
                    val value = result.value
                    // Each search response gets its own Date, which is passed to toModel.
                    val currentDate = Date()

                    value.data?.hits?.toModel(currentDate)?.takeIf { it.isNotEmpty() }?.let { events ->
                        homeMutableItems.add(Home(it, events))
                    }
                }

                handleErrors(result)
            }
        }.awaitAll()

        val assembledCategories = homeMutableItems
            .sortedBy { it.category.id }

        homeItems.postValue(assembledCategories)
    }

    /**
     * The two checks are independent. A failed result that is also a connection error is both
     * logged with its code and posted to connectionError.
     */
    internal fun handleErrors(result: Result<*>) {
        if (result.isFailure()) {
            val exception = result.getException()
            LogHandler.setCaughtException(
                "${result.getCode()}",
                exception?.message,
                exception
            )
        }

        if (result.isConnectionError()) {
            connectionError.postValue(true)
        }
    }

    /**
     * Reloads both sections without checking whether a location has been stored.
     */
    fun refresh() {
        getHighlights()
        getHomeCategories()
    }

    fun getCurrentLocation() : String? = preferences.locationName

    fun changeLocation() {
        locationHandler.selectLocation()
    }

    /**
     * An unlocated user gets no content here. Loading waits for the location handler to report
     * through the callback.
     */
    fun getUserLocation() {
        if (preferences.userWasLocated) {
            getHighlights()
            getHomeCategories()
        } else {
            locationHandler.getLocation()
        }
    }

    /**
     * Dispatches on the URLType returned by matchURL. A recognised type whose argument is null
     * does nothing, for example a Category link with no slug. Undefined links are parsed into a
     * Uri for webNavigation. An ActivityNotFoundException thrown there is logged instead of
     * propagated.
     */
    fun routeHighlightNavigation(
        link: String,
        categoryNavigation: (String) -> Unit,
        searchNavigation: (String) -> Unit,
        detailsNavigation: (Int?, String?) -> Unit,
        walletNavigation: () -> Unit,
        webNavigation: (uri: Uri) -> Unit
    ) {
        when (val requestURL = link.matchURL()) {
            is URLType.Category -> requestURL.urlArgs.slug?.let { categoryNavigation(it) }
            is URLType.Search -> requestURL.urlArgs.term?.let { searchNavigation(it) }
            is URLType.Wallet -> walletNavigation()
            is URLType.EventById -> requestURL.urlArgs.id?.let { detailsNavigation(it, null) }
            is URLType.EventBySlug -> requestURL.urlArgs.slug?.let { detailsNavigation(null, it) }
            is URLType.Undefined -> {
                try {
                    val uri = Uri.parse(link)
                    webNavigation(uri)
                } catch (e: ActivityNotFoundException) {
                    logCaughtException(e)
                }
            }
        }
    }

    /**
     * Shared by the location failure path and link routing. A null exception is passed on as null
     * for both message and throwable.
     */
    fun logCaughtException(exception: Exception?) {
        LogHandler.setCaughtException(
            message = exception?.message,
            throwable = exception
        )
    }
}
