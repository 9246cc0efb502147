/*
 * Loads an event's sessions and its purchasable tickets through EventAPI and TicketsAPI, and
 * publishes the results, loading flags and errors as LiveData for the UI to observe. getSessions
 * builds the session list and inserts a passport entry when the event has custom tickets.
 * getSessionTickets and getTicketsWithPasskey both go through the private getTickets, which keeps
 * only available tickets. setPassportConfigs should run before loading, because the label and
 * position are read when responses arrive. Each request's last callback renews the auth token and
 * then repeats the same call.
 */
package com.prinotro.shop.ticketList.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.helpers.DateHelper
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventDetailsRequest
import com.prinotro.sdk.model.request.Sale
import com.prinotro.shop.ticketList.helpers.ALL_SESSIONS_ID
import com.prinotro.shop.ticketList.helpers.PASSPORT_SESSION_ID
import com.prinotro.shop.ticketList.helpers.enums.ShopStatus
import com.prinotro.shop.ticketList.helpers.toModel
import com.prinotro.shop.ticketList.helpers.toTickets
import com.prinotro.shop.ticketList.model.data.Session
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.model.repository.EventAPI
import com.prinotro.shop.ticketList.model.repository.TicketsAPI

class TicketListVM(app: Application) : BaseVM(app) {

    private val eventService = EventAPI()
    private val ticketsService = TicketsAPI()

    private val dateHelper = DateHelper(app)

    /**
     * Becomes the weekDay of the passport session and is passed to toTickets.
     */
    private var passportLabel: String = ""
    /**
     * Chooses whether the passport entry is appended after the dated sessions or prepended before
     * them, before the availability reordering runs.
     */
    private var passportAtFinish: Boolean = false

    val sessions = MutableLiveData<List<Session>>()
    val tickets = MutableLiveData<List<Ticket>>()
    /**
     * The first value is the passkey that produced the list, so observers can match the tickets to
     * the code that was entered.
     */
    val passkeyTickets = MutableLiveData<Pair<String, List<Ticket>>>()
    val isLoadingSessions = MutableLiveData<Boolean>()
    val isLoadingTickets = MutableLiveData<Boolean>()
    val isLoadingPasskeyTickets = MutableLiveData<Boolean>()
    val apiError = MutableLiveData<APIError>()
    val connectionError = MutableLiveData<Boolean>()

    fun setPassportConfigs(label: String, passportAtFinish: Boolean) {
        passportLabel = label
        this.passportAtFinish = passportAtFinish
    }

    fun getSessions(eventId: String) {
        // Cleared so that an offline state from an earlier call does not carry over.
        connectionError.postValue(false)
        isLoadingSessions.postValue(true)

        eventService.getEventSessions(
            EventDetailsRequest(
                eventId = eventId
            ), { event ->
                val sessions = event.date?.asSequence()
                    ?.map { it.toModel(dateHelper) }
                    ?.filter { it.status != ShopStatus.UNAVAILABLE }
                    ?.sortedBy { it.datetime }
                    ?.toMutableList()
                    ?: mutableListOf()

                // The passport entry is added only when customTickets is non-null and non-empty.
                // Its status comes from the first custom ticket alone, and a null ticket or status
                // passes an empty string to getStatus.
                event.customTickets?.let { ct ->
                    if (ct.isNotEmpty()) {
                        val firstTicket = ct.first()
                        val status = ShopStatus.getStatus(firstTicket?.status ?: "")
                        val passports = Session(
                            id = PASSPORT_SESSION_ID,
                            date = "",
                            time = "",
                            datetime = 0,
                            status = status,
                            weekDay = passportLabel
                        )

                        val passportPosition =
                            if (passportAtFinish) sessions.lastIndex + 1 else 0
                        // With three dated sessions and passportAtFinish true, the index is 3 and
                        // the entry is appended; otherwise it goes to index 0.
                        sessions.add(passportPosition, passports)
                    }
                }

                // Unavailable sessions are listed before the available ones
                val (unavailableSessions, availableSessions) = sessions.partition {
                    // partition keeps the original order inside each group, so date order survives
                    // within both halves. For statuses [AVAILABLE, X, AVAILABLE], where X is any
                    // other status, the result is [X, AVAILABLE, AVAILABLE].
                    it.status != ShopStatus.AVAILABLE
                }
                val sortedSessions = availableSessions.toMutableList()
                sortedSessions.addAll(0, unavailableSessions)

                this.sessions.postValue(sortedSessions)
                isLoadingSessions.postValue(false)
            },
            { error ->
                isLoadingSessions.postValue(false)
                // An API error is reported apart from a connection failure, so the connection flag
                // is cleared here.
                connectionError.postValue(false)
                apiError.postValue(error)
            },
            {
                isLoadingSessions.postValue(false)
                connectionError.postValue(true)
            },
            {
                renewAuthToken { getSessions(eventId) }
            }
        )
    }

    fun getSessionTickets(eventId: String, sessionId: String) {
        connectionError.postValue(false)
        isLoadingTickets.postValue(true)

        getTickets(eventId, sessionId) { tickets ->
            isLoadingTickets.postValue(false)
            this.tickets.postValue(tickets)
        }
    }

    fun getTicketsWithPasskey(eventId: String, passkey: String) {
        connectionError.postValue(false)
        isLoadingPasskeyTickets.postValue(true)
        // Shared by both nested requests and filled in order: session tickets first, then passport
        // tickets.
        val ticketsWithPasskey = mutableListOf<Ticket>()

        // The passport request starts only after the session request succeeds. If the first call
        // fails, the second never runs, and the error callback clears the passkey loading flag.
        getTickets(eventId, ALL_SESSIONS_ID, passkey, hidden = true) { sessionTickets ->
            ticketsWithPasskey.addAll(sessionTickets)

            getTickets(eventId, PASSPORT_SESSION_ID, passkey, hidden = true) { passportTickets ->
                ticketsWithPasskey.addAll(passportTickets)
                isLoadingPasskeyTickets.postValue(false)

                passkeyTickets.postValue(Pair(passkey, ticketsWithPasskey))
            }
        }
    }

    /**
     * hidden decides which tickets pass the filter and which loading flag is cleared on failure.
     * onSuccess receives only the filtered list.
     */
    private fun getTickets(
        eventId: String,
        sessionId: String,
        discountCode: String? = null,
        hidden: Boolean = false,
        onSuccess: (List<Ticket>) -> Unit
    ): Unit =
        ticketsService.getSessionTickets(
            Sale.TicketList(
                eventId,
                sessionId,
                discountCode = discountCode
            ),
            { tickets ->
                val sessionTickets =
                    tickets.toTickets(dateHelper, passportLabel)
                val availableTickets = sessionTickets
                    .filter {
                        // The ticket and its group must both be AVAILABLE, and hidden must match
                        // exactly. A normal listing therefore excludes hidden tickets, and a
                        // passkey listing returns only hidden ones.
                        it.status == ShopStatus.AVAILABLE &&
                                it.group.status == ShopStatus.AVAILABLE &&
                                it.hidden == hidden
                    }

                // Each returned ticket records the code it was fetched with, or an empty string
                // when there is none.
                availableTickets.forEach { it.passkey = discountCode ?: "" }
                onSuccess(availableTickets)
            },
            { error ->
                if (hidden) isLoadingPasskeyTickets.postValue(false) else isLoadingTickets.postValue(false)
                connectionError.postValue(false)
                apiError.postValue(error)
            },
            {
                if (hidden) isLoadingPasskeyTickets.postValue(false) else isLoadingTickets.postValue(false)
                connectionError.postValue(true)
            },
            {
                // The retry passes the same onSuccess, so the caller's chain, such as the nested
                // passport request, continues after renewal.
                renewAuthToken {
                    getTickets(
                        eventId,
                        sessionId,
                        discountCode,
                        hidden,
                        onSuccess
                    )
                }
            }
        )

    private fun renewAuthToken(onTokenRenewed: () -> Unit) {
        AuthHelper.renewAuthToken(app, {
            onTokenRenewed()
        }, {
            // A failed renewal is reported through apiError, and the original request is not
            // repeated.
            apiError.postValue(it)
        })
    }
}
