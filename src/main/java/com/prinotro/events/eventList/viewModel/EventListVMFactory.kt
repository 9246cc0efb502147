/*
 * Holds everything EventListVM needs so ViewModelProvider can build it with constructor arguments.
 * create ignores modelClass and always returns a new EventListVM cast to T.
 */
package com.prinotro.events.eventList.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.events.eventList.model.EventListRepository
import com.prinotro.events.location.LocationHandler

import kotlinx.coroutines.CoroutineDispatcher

class EventListVMFactory(
    private val locationHandler: LocationHandler,
    private val preferences: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher,
    private val repository: EventListRepository,
    private val category: String?,
    private val firebaseHelper: FirebaseHelper
) :
    ViewModelProvider.Factory {
    /**
     * The cast is unchecked because of erasure. If the caller asks for some other ViewModel class,
     * the mismatch shows up as a ClassCastException where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EventListVM(
            locationHandler = locationHandler,
            preferences = preferences,
            dispatcher = dispatcher,
            repository = repository,
            category = category,
            firebaseHelper = firebaseHelper
        ) as T
    }

}
