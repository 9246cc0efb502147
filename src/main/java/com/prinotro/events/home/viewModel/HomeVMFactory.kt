/*
 * Lets a ViewModelProvider build HomeVM with constructor arguments. The factory holds the six
 * dependencies and forwards them unchanged on each create call.
 */
package com.prinotro.events.home.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.events.home.model.repository.EventListRepository
import com.prinotro.events.home.model.repository.HomeRepository
import com.prinotro.events.location.LocationHandler
import kotlinx.coroutines.CoroutineDispatcher

class HomeVMFactory(
    private val locationHandler: LocationHandler,
    private val preferences: PreferencesHelper,
    private val firebaseHelper: FirebaseHelper,
    private val dispatcher: CoroutineDispatcher,
    private val homeRepository: HomeRepository,
    private val eventListRepository: EventListRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and a HomeVM is returned through an unchecked cast to T. This factory
     * must therefore only be asked for HomeVM.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeVM(
            locationHandler,
            preferences,
            firebaseHelper,
            dispatcher,
            homeRepository,
            eventListRepository
        ) as T
    }
}
