package com.prinotro.events.eventDetails.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.events.eventDetails.model.EventDetailsRepository
import kotlinx.coroutines.CoroutineDispatcher

class EventDetailsVMFactory(
    private val dispatcher: CoroutineDispatcher,
    private val eventId: Int?,
    private val eventLink: String?,
    private val repository: EventDetailsRepository,
    private val preferences: PreferencesHelper
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and this always builds EventDetailsVM with eventLink as the link, so
     * the cast only holds when EventDetailsVM is the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EventDetailsVM(
            dispatcher, eventId, eventLink,
            repository, preferences
        ) as T
    }

}
