/*
 * Downloads the user's wallet events, tickets and pending transfers through three API wrappers and
 * exposes the results as LiveData. updateEventList starts all three downloads, and each download
 * reports back through a callback object built in this class. Event and ticket pages are converted
 * and written to the repository as they arrive, and a repository sync runs once a download
 * finishes successfully. Transfer pages are not stored; they are collected in memory and posted to
 * transferList. Two shared values steer the flow: filterTerm re-queries both event lists, and
 * ticketsEventId decides whether the ticket sync covers one event or all of them.
 */
package com.prinotro.wallet.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.prinotro.base.ServiceManager
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.base.tracking.managers.CrashlyticsManager
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.database.wallet.entity.WEventSession
import com.prinotro.database.wallet.entity.WEventWithSessions
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import com.prinotro.database.wallet.repository.WalletRepository
import com.prinotro.sdk.base.PaginationInfo
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.TransferActionParams
import com.prinotro.sdk.model.request.UpdateTransfer
import com.prinotro.sdk.model.request.UserTicketsData
import com.prinotro.sdk.model.request.UserTransfersData
import com.prinotro.sdk.model.request.WalletEvents
import com.prinotro.sdk.model.response.UserTicketsJSON
import com.prinotro.sdk.model.response.UserTransfersJSON
import com.prinotro.sdk.model.response.WalletEventJSON
import com.prinotro.wallet.helpers.TransferAction
import com.prinotro.wallet.helpers.createWalletRepository
import com.prinotro.wallet.helpers.getCurrentDate
import com.prinotro.wallet.helpers.toDB
import com.prinotro.wallet.helpers.toModel
import com.prinotro.wallet.model.data.PendingTransfer
import com.prinotro.wallet.model.repository.WAttributesAPI
import com.prinotro.wallet.model.repository.WEventAPI
import com.prinotro.wallet.model.repository.WTicketAPI
import com.prinotro.wallet.model.repository.WTransferAPI

import kotlinx.coroutines.async

class WalletVM(app: Application) : BaseVM(app) {

    /**
     * Every insert, query and sync in this view model goes through this repository.
     */
    private val repository: WalletRepository = createWalletRepository(app)

    //region Properties
    var transferList = MutableLiveData<List<PendingTransfer>>()
    var apiError = MutableLiveData<APIError>()
    var connectionError = MutableLiveData<Boolean>()
    var downloadFinished = MutableLiveData<Boolean>()
    /**
     * Starts with a value so the two switchMap lists below run their first query as soon as they
     * are observed, without waiting for a search term.
     */
    var filterTerm = MutableLiveData<String>().apply { value = "" }
    /**
     * Set by getTicketFromEvent; onDemandData re-queries custom sessions whenever this changes.
     */
    var eventIdForDemand = MutableLiveData<Int>()
    /**
     * Kept across the asynchronous ticket download so walletTicketCallback.onFinishDownload knows
     * what to sync. Null means a full ticket sync and an id means a sync of that event only, so it
     * must be set before each ticket fetch starts.
     */
    private var ticketsEventId: Int? = null
    //endregion

    /**
     * User Data Retrieving
     */
    private fun userId(): String = (preferences.userId).orEmpty()
    private fun token(): String = (preferences.token).orEmpty()

    //region Services & Callbacks
    private val eventService = WEventAPI(app, ServiceManager.service.user, walletEventCallback())
    private val ticketService = WTicketAPI(app, ServiceManager.service.user, walletTicketCallback())
    private val transferService = WTransferAPI(app, ServiceManager.service.transfer, walletTransfersCallback())
    private val attributesService = WAttributesAPI(app, ServiceManager.service.attributes)

    private fun walletEventCallback() = object : WEventAPI.Callback {
        override fun onStartDownload() {
            downloadFinished.postValue(false)
            connectionError.postValue(false)
        }

        override fun onPageDownloaded(pagination: PaginationInfo, events: List<WalletEventJSON>) {
            // Each page is converted using the current date and inserted right away, so partial
            // results reach the database before the download ends.
            insertEventsAndSessionsAsync(events.toDB(getCurrentDate()))
        }

        override fun onError(error: APIError) {
            apiError.postValue(error)
            connectionError.postValue(false)
            // API errors are posted for the UI and also logged as exceptions; connectionError is
            // reset because the server did respond.
            CrashlyticsManager.setLogException(Throwable(error.message))
        }

        override fun onConnectionError() {
            connectionError.postValue(true)
        }

        override fun onFinishDownload(success: Boolean) {
            downloadFinished.postValue(true)
            // A failed download still marks the download as finished, but only a successful one
            // starts the sync.
            if (success) syncEventsAsync()
        }
    }

    private fun walletTicketCallback() = object : WTicketAPI.Callback {
        override fun onStartDownload() {
            connectionError.postValue(false)
        }

        override fun onPageDownloaded(pagination: PaginationInfo, tickets: List<UserTicketsJSON>) {
            insertTicketsAndSessionsAsync(tickets.toDB())
        }

        override fun onError(error: APIError) {
            apiError.postValue(error)
            connectionError.postValue(false)
            CrashlyticsManager.setLogException(Throwable(error.message))
        }

        override fun onConnectionError() {
            connectionError.postValue(true)
        }

        // Only the event download drives downloadFinished; tickets just sync on success, only
        // the fetched event's tickets after a per-event fetch.
        override fun onFinishDownload(success: Boolean) {
            if (success) syncTicketsAsync(ticketsEventId)
        }
    }

    /**
     * ticketsEventId is assigned before the fetch so that the finish callback syncs only this
     * event's tickets.
     */
    fun getTicketFromEvent(eventId: Int) {
        eventIdForDemand.value = eventId
        ticketsEventId = eventId
        getTicketsFromApi(UserTicketsData(
                userId(), eventId = eventId, userToken = token()
        ))
    }

    private fun walletTransfersCallback() = object : WTransferAPI.Callback {
        // Lives as long as the callback object and so is shared across downloads; onStartDownload
        // empties it so each download starts fresh.
        private val received = mutableListOf<PendingTransfer>()

        override fun onStartDownload() {
            connectionError.postValue(false)
            received.clear()
        }

        override fun onPageDownloaded(pagination: PaginationInfo, transfers: List<UserTransfersJSON>) {
            // Each page adds to the pages received since the download started.
            received.addAll(transfers.toModel())
            // toList posts a copy, so appending later pages does not change a list that observers
            // already hold.
            transferList.postValue(received.toList())
        }

        override fun onError(error: APIError) {
            apiError.postValue(error)
            connectionError.postValue(false)
            CrashlyticsManager.setLogException(Throwable(error.message))
        }

        override fun onConnectionError() {
            connectionError.postValue(true)
        }

        // Nothing to do here, because each page has already posted the accumulated list.
        override fun onFinishDownload() {}
    }

    /**
     * Transfer Accept/Reject
     */
    fun updateWalletTransferReceived(ticketId: Int,
                                     transferId: Int,
                                     action: TransferAction,
                                     onSuccess: () -> Unit,
                                     onError: (error: APIError) -> Unit) {
        // The action's raw value is the only action data sent with the ticket and transfer ids.
        val transfer = UpdateTransfer(
                ticketId,
                transferId,
                token(),
                TransferActionParams(action.raw)
        )
        // Clears any earlier connection error before the request, matching what the download
        // callbacks do in onStartDownload.
        connectionError.postValue(false)
        // On success all three lists are refreshed through updateEventList before the caller's
        // onSuccess runs. Failures go only to the caller's onError, not to apiError.
        transferService.updateTransfer(
                request = transfer,
                onSuccess = {
                    updateEventList()
                    onSuccess()
                },
                onError = {
                    onError(it)
                    CrashlyticsManager.setLogException(Throwable(it.message))
                },
                onConnectionError = { connectionError.postValue(true) }
        )
    }
    //endregion

    /**
     * API Callers
     */
    private fun getEventsFromApi(params: WalletEvents) {
        eventService.getEvents(params)
    }

    private fun getTicketsFromApi(params: UserTicketsData) {
        ticketService.getTickets(params)
    }

    private fun getPendingTransfersFromApi(params: UserTransfersData) {
        transferService.getPendingTransfers(params)
    }

    /**
     * Starts the event, ticket and transfer downloads without waiting for each other.
     * ticketsEventId is cleared before the ticket fetch so that its finish callback runs a full
     * ticket sync instead of a per-event one.
     */
    fun updateEventList() {
        getEventsFromApi(WalletEvents(userId(), token()))
        ticketsEventId = null
        getTicketsFromApi(UserTicketsData(userId(), userToken = token()))
        getPendingTransfersFromApi(UserTransfersData(userId(), token = token(), status = TransferStatus.PENDING.raw))
    }

    /**
     * Query & Insert API Data At Database
     */

    private fun insertEventsAndSessionsAsync(sync: Triple<List<WEvent>, List<WEventSession>, List<WEventAdvertisement>>) {
        // Unlike the ticket insert below, this calls the repository directly instead of launching
        // a coroutine.
        repository.insertEventsAndSessions(sync)
    }

    private fun insertTicketsAndSessionsAsync(sync: Pair<List<WTicket>, List<WTicketCustomSession>>) = viewModelScope.async {
        repository.insertTicketsAndSessions(sync)
    }

    /**
     * The date is read each time the filter changes, so the cut between future and past events
     * moves forward with every new search.
     */
    var futureEventList: LiveData<List<WEventWithSessions>> = filterTerm.switchMap { search ->
        repository.getFutureEvents(getCurrentDate(), search)
    }

    var pastEventList: LiveData<List<WEventWithSessions>> = filterTerm.switchMap { search ->
        repository.getPastEvents(getCurrentDate(), search)
    }

    /**
     * Emits the custom sessions of the event most recently passed to getTicketFromEvent.
     */
    var onDemandData: LiveData<List<WTicketCustomSession>> = eventIdForDemand.switchMap { eventId ->
        repository.getCustomSessions(eventId)
    }

    /**
     * Returns a plain list from the repository instead of LiveData, for callers that need the
     * sessions at once.
     */
    fun getCustomSessions(eventId: Int) : List<WTicketCustomSession> {
        return repository.getCustomSessionList(eventId)
    }

    fun syncEventsAsync() = viewModelScope.async {
        repository.syncEvents()
    }

    fun syncTicketsAsync(eventId: Int? = null) = viewModelScope.async {
        // A null eventId syncs all tickets, and any id syncs only that event's tickets.
        if (eventId != null) repository.syncTicketsByEvent(eventId) else repository.syncTickets()
    }

    //region Events
    fun sendOpenMapEventTrack(eventTitle: String) {
        TrackingHandler.trackMapOpened(eventTitle)
    }
    //endregion

}
