/*
 * Shows the tickets of one event and lets the user transfer, return or cancel them. setData stores
 * the event and session ids. getData then connects LiveData from the local wallet repository, and
 * updateTicketsFromApi downloads tickets through a callback that writes each page to the database.
 * Each transfer, return, cancel, attributes and live-URL request reports through the shared
 * connectionError and apiError LiveData. Most successful changes call updateTicketsFromApi again,
 * so the database-backed ticketList refreshes itself.
 */
package com.prinotro.wallet.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.DoubleTrigger
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.base.tracking.managers.CrashlyticsManager
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.repository.WalletRepository
import com.prinotro.sdk.base.PaginationInfo
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventAttributes
import com.prinotro.sdk.model.request.ReturnTicket
import com.prinotro.sdk.model.request.TransferActionParams
import com.prinotro.sdk.model.request.TransferTicket
import com.prinotro.sdk.model.request.UpdateTransfer
import com.prinotro.sdk.model.request.UserTicketsData
import com.prinotro.sdk.model.response.UserTicketsJSON
import com.prinotro.wallet.helpers.TRANSFER_ENABLED_KEY
import com.prinotro.wallet.helpers.TransferAction
import com.prinotro.wallet.helpers.createWalletRepository
import com.prinotro.wallet.helpers.toDB
import com.prinotro.wallet.model.repository.WAttributesAPI
import com.prinotro.wallet.model.repository.WEventLiveAPI
import com.prinotro.wallet.model.repository.WTicketAPI
import com.prinotro.wallet.model.repository.WTransferAPI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TicketsVM(app: Application) : BaseVM(app) {


    /**
     * Lazy, so the ticket client and its callback are built on the first updateTicketsFromApi
     * call. The callback writes into this view model's LiveData and repository.
     */
    private val ticketService by lazy {
        WTicketAPI(
            app, ServiceManager.service.user,
            walletTicketCallback()
        )
    }

    private var repository: WalletRepository = createWalletRepository(app)

    /**
     * A missing id or token falls back to an empty string, and the request is still sent.
     */
    private fun userId() = preferences.userId ?: ""
    private fun token() = preferences.token ?: ""

    /**
     * Stays 0 until setData runs. getData, the API calls and syncTicketsByEvent all read this
     * field, so setData has to come first.
     */
    var eventId = 0
    var connectionError: MutableLiveData<Boolean> = MutableLiveData()
    var apiError: MutableLiveData<APIError> = MutableLiveData()
    var transferService = WTransferAPI(app, ServiceManager.service.transfer)
    var attributesService = WAttributesAPI(app, ServiceManager.service.attributes)
    private val eventLiveService = WEventLiveAPI(app, ServiceManager.service.live)

    lateinit var ticketList: LiveData<List<WTicket>>
    lateinit var advertisement: LiveData<WEventAdvertisement>
    lateinit var dataInfo: LiveData<Pair<Int, Boolean>>

    var sessionId = ""

    fun setData(eventId: Int, sessionId: String) {
        this.eventId = eventId
        this.sessionId = sessionId
    }

    /**
     * Each call replaces the three LiveData references. Observers attached to the earlier
     * instances keep watching the old ones. dataInfo must be assigned last, because updateCounter
     * reads both lateinit fields and would throw if either were unset.
     */
    fun getData() {
        advertisement = repository.getEventAdvertisement(eventId)
        ticketList = repository.getTickets(eventId, sessionId)
        dataInfo = updateCounter()
    }

    internal fun updateTicketsFromApi() {
        ticketService.getTickets(
            UserTicketsData(
                userId = userId(),
                eventId = eventId,
                userToken = token()
            )
        )
    }

    // Ticket count and whether the advertisement has a cover
    private fun updateCounter(): LiveData<Pair<Int, Boolean>> {
        // Combines the two sources into (ticket count, advertisement has a cover). For example,
        // three tickets and a non-empty cover give (3, true). A null list with a null or empty
        // cover gives (0, false).
        return DoubleTrigger(advertisement, ticketList).map {
            Pair(it.second?.size ?: 0, !it.first?.cover.isNullOrEmpty())
        }
    }

    fun transferIsEnabled(onSuccess: (Boolean) -> Unit) {
        val attributes = EventAttributes(
            eventId = eventId.toString(),
            filters = listOf(TRANSFER_ENABLED_KEY),
            userToken = token()
        )

        // Clears the connection flag before the request, so an earlier failure is not still shown
        // while this one runs.
        connectionError.postValue(false)

        // The three lambdas handle success, an API error and a connection failure. A null
        // ticket_transfer_enabled counts as disabled.
        attributesService.getEventAttributes(attributes,
            { onSuccess(it.ticket_transfer_enabled ?: false) },
            {
                apiError.postValue(it)
                CrashlyticsManager.setLogException(Throwable(it.message))
            },
            { connectionError.postValue(true) }
        )
    }

    fun cancelTransfer(ticketId: Int, transferId: Int, onSuccess: () -> Unit) {
        val transfer = UpdateTransfer(
            ticketId = ticketId,
            transferId = transferId,
            token = token(),
            params =
            TransferActionParams(
                action = TransferAction.CANCEL.raw
            )
        )

        connectionError.postValue(false)

        // On success the tickets are reloaded from the API before onSuccess runs. Neither failure
        // path calls onSuccess.
        transferService.updateTransfer(
            transfer,
            {
                updateTicketsFromApi()
                onSuccess()
            },
            {
                apiError.postValue(it)
                CrashlyticsManager.setLogException(Throwable(it.message))
            },
            { connectionError.postValue(true) }
        )
    }

    fun returnTicket(ticketId: Int, onSuccess: (Boolean) -> Unit) {
        val ticket = ReturnTicket(ticketId, token())

        connectionError.postValue(false)

        transferService.returnTicket(
            ticket,
            {
                // The returned ticket's local key is its id (a returnable ticket carries no transfer
                // suffix). The refresh and onSuccess run only through goBackAction, with the
                // Boolean the repository hands back.
                deleteTicketDB(ticketId.toString(), eventId, sessionId) {
                    updateTicketsFromApi()
                    onSuccess(it)
                }
                // deleteTicketDB only launches a coroutine, so tracking happens right away, before
                // the deletion or the goBackAction runs.
                TrackingHandler.trackTicketTransferred(eventId.toString())
            },
            {
                apiError.postValue(it)
                CrashlyticsManager.setLogException(Throwable(it.message))
            },
            { connectionError.postValue(true) }
        )
    }

    fun transferTicket(ticketId: Int, toUser: String, onSuccess: () -> Unit) {
        val ticket = TransferTicket(
            ticketId = ticketId,
            token = token(),
            toUser = toUser
        )

        connectionError.postValue(false)

        // Unlike a return, a transfer deletes no local row here. The ticket list changes only
        // through the refresh that follows.
        transferService.transferTicket(
            ticket,
            {
                updateTicketsFromApi()
                onSuccess()
                TrackingHandler.trackTicketTransferred(eventId.toString())
            },
            {
                apiError.postValue(it)
                CrashlyticsManager.setLogException(Throwable(it.message))
            },
            { connectionError.postValue(true) }
        )
    }

    //DB methods

    internal fun deleteTicketDB(
        ticketId: String,
        eventId: Int,
        sessionId: String,
        goBackAction: (Boolean) -> Unit
    ) = viewModelScope.launch {
        // Runs in viewModelScope, so a deletion still pending is cancelled when the view model is
        // cleared. goBackAction is called from inside the repository.
        repository.deleteTicket(ticketId, eventId, sessionId, goBackAction)
    }

    //Event Live

    fun getEventLiveUrl(ticketId: String, onSuccess: (String) -> Unit) {
        // This request has no connection-failure handler, so connectionError is neither reset nor
        // set here.
        eventLiveService.getEventLiveUrl(
            userToken = token(),
            ticketCode = ticketId,
            onSuccess = onSuccess,
            onError = {
                apiError.postValue(it)
                CrashlyticsManager.setLogException(Throwable(it.message))
            }
        )
    }

    // Resale

    fun getNotNullResaleUrl(resaleUrl: String?, onSuccess: (String) -> Unit) {
        // A null URL does nothing: no refresh and no callback.
        resaleUrl?.let {
            updateTicketsFromApi()
            onSuccess(it)
        }
    }

    // Private
    private fun walletTicketCallback(): WTicketAPI.Callback =
        object : WTicketAPI.Callback {

            override fun onStartDownload() {
                connectionError.postValue(false)
            }

            // The server did answer, so an API error also clears the connection flag.
            override fun onError(error: APIError) {
                apiError.postValue(error)
                connectionError.postValue(false)
                CrashlyticsManager.setLogException(Throwable(error.message))
            }

            override fun onConnectionError() {
                connectionError.postValue(true)
            }

            override fun onPageDownloaded(
                pagination: PaginationInfo,
                tickets: List<UserTicketsJSON>
            ) {
                // Each page is stored in its own coroutine as soon as it arrives. toDB splits the
                // page into tickets and custom sessions for one insert.
                insertTicketsAndSessionsAsync(tickets.toDB())
            }

            override fun onFinishDownload(success: Boolean) {
                // The event-wide sync runs only after a successful download. After a failure, any
                // pages already inserted stay unsynced.
                if (!success) return
                syncTicketsByEvent()
            }

        }

    //DB Coroutine Methods

    private fun insertTicketsAndSessionsAsync(
        data: Pair<List<WTicket>, List<WTicketCustomSession>>
    ): Job = viewModelScope.launch {
        repository.insertTicketsAndSessions(data)
    }

    /**
     * Reads eventId when the coroutine runs, so a setData in between changes which event is
     * synced.
     */
    private fun syncTicketsByEvent(): Job = viewModelScope.launch {
        repository.syncTicketsByEvent(eventId)
    }
}
