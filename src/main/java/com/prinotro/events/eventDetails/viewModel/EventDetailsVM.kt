/*
 * Loads an event's details when the view model is built and publishes the results through LiveData
 * fields for the screen to observe. The init coroutine fetches details by id or by link, turns the
 * response into a model, and then fans out to helpers in a fixed order: it records the event in
 * recent history, builds the shop button state, derives the poster, loads attributes and loads the
 * user's ticket count. Failures feed into one shared logging path and into the error and
 * connection flags. A MotionLayout's progress is also kept here so the screen can restore it.
 */
package com.prinotro.events.eventDetails.viewModel

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinotro.base.helpers.date.Pattern
import com.prinotro.base.helpers.date.formatToString
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.helpers.string.guardNotEmpty
import com.prinotro.base.log.LogHandler
import com.prinotro.base.model.RecentEvent
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.events.R
import com.prinotro.events.eventDetails.helpers.Errors
import com.prinotro.events.eventDetails.helpers.Image
import com.prinotro.events.eventDetails.helpers.Request
import com.prinotro.events.eventDetails.helpers.SessionStatus
import com.prinotro.events.eventDetails.model.Event
import com.prinotro.events.eventDetails.model.EventAttributes
import com.prinotro.events.eventDetails.model.EventDetails
import com.prinotro.events.eventDetails.model.EventDetailsRepository
import com.prinotro.events.eventDetails.model.ShopButtonAttrs
import com.prinotro.events.eventDetails.model.toModel
import com.prinotro.sdk.v2.models.request.EventAttributes as EventAttributesRequest
import com.prinotro.sdk.v2.models.request.EventDetailsById
import com.prinotro.sdk.v2.models.request.EventDetailsByLink
import com.prinotro.sdk.v2.models.request.UserTickets
import com.prinotro.sdk.v2.parses.model.Result
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class EventDetailsVM(
    private val dispatcher: CoroutineDispatcher,
    private val eventId: Int?,
    private val eventLink: String?,
    private val repository: EventDetailsRepository,
    private val preferences: PreferencesHelper
) : ViewModel() {

    /**
     * Every value is set with postValue because the writes happen inside a coroutine on the
     * injected dispatcher, which may not be the main thread.
     */
    val eventDetails = MutableLiveData<EventDetails>()
    val eventAttributes = MutableLiveData<EventAttributes>()
    val eventPoster = MutableLiveData<String>()
    val shopButtonAttrs = MutableLiveData<ShopButtonAttrs>()
    val shopButtonAction = MutableLiveData<Event>()
    val totalTickets = MutableLiveData<Int>()
    val error = MutableLiveData<Int>()
    val connectionError = MutableLiveData<Boolean>()

    /**
     * Starts at 0F, so restoring before any save sets the layout's progress to 0.
     */
    private var motionLayoutProgressState: Float = 0F

    init {
        viewModelScope.launch(dispatcher) {
            // The id wins when both are given, and the link is used only when the id is null. With
            // neither, response stays null and only the parameters error is reported.
            val response = if (eventId == null) {
                if (eventLink == null) {
                    null
                } else {
                    getDetailsByLink(eventLink)
                }
            } else {
                getDetailsById(eventId)
            }

            if (response == null) {
                emptyParametersError()
                return@launch
            }

            if (response.isSuccess().not()) {
                handleErrors(response)
                return@launch
            }

            // The mapping gets the current time, and any exception it throws is logged under the
            // id or link and turned into null. A failed mapping is therefore handled like an empty
            // response.
            val details: EventDetails? = try {
                response.value.responseData?.toModel(Date())
            } catch (e: Exception) {
                val throwable = Throwable(
                    eventId?.toString() ?: eventLink,
                    e
                )
                LogHandler.setCaughtException(throwable.message, throwable)
                null
            }

            if (details == null) {
                emptyResponseError()
                handleErrors(response)
                return@launch
            }

            // These steps run before eventDetails is posted, so observers receive the button state
            // and poster first. eventDetails arrives only after the attribute and ticket requests
            // below have returned.
            saveEventInRecent(details)
            createShopButtonAttrs(details.sessions, details.customTicketsStatus)

            getLargePoster(details.poster)
            getAttributes(details)
            getTotalUserTickets(details.id)

            eventDetails.postValue(details)
            handleErrors(response)
        }
    }

    fun trackMapOpened(eventTitle: String?) {
        TrackingHandler.trackMapOpened(eventTitle.orEmpty())
    }

    private suspend fun getTotalUserTickets(eventId: Int) {
        // Without a stored user id or token the ticket request is skipped and totalTickets is
        // never set.
        val user = preferences.userId.guardNotEmpty() ?: return
        val session = preferences.token.guardNotEmpty() ?: return
        val body = UserTickets(user, session, eventId)
        val response = repository.getUserTickets(dispatcher, body)

        if (response.isSuccess()) {
            // A total of 0 is dropped by takeUnless, so totalTickets is only ever posted with a
            // non-zero count.
            response.value.responseData?.paginationInfo?.totalResults
                ?.takeUnless { it == 0 }
                ?.let(totalTickets::postValue)
        }

        handleErrors(response)
    }

    private fun createShopButtonAttrs(
        sessions: List<EventDetails.Session>?,
        customTicketsStatus: List<String>?
    ) {
        // Statuses from all sessions and from the custom ticket list are merged into one list, and
        // the button picks the first match in priority order: available, not started, finished,
        // otherwise sold out. For example, ["finished", "available"] yields the enabled available
        // button. The contains checks compare the strings exactly.
        val statusList = listOf(
            sessions?.mapNotNull { it.status }.orEmpty(),
            customTicketsStatus?.toList().orEmpty()
        ).flatten()

        val shopButtonAttrs =
            if (statusList.contains(SessionStatus.AVAILABLE)) {
                ShopButtonAttrs(R.string.shop_available, true)
            } else if (statusList.contains(SessionStatus.NOT_STARTED)) {
                ShopButtonAttrs(R.string.shop_not_started, false)
            } else if (statusList.contains(SessionStatus.FINISHED)) {
                ShopButtonAttrs(R.string.shop_finished, false)
            } else {
                ShopButtonAttrs(R.string.shop_soldout, false)
            }

        this@EventDetailsVM.shopButtonAttrs.postValue(shopButtonAttrs)
    }

    private fun getLargePoster(currentPoster: String?) {
        // Every case-insensitive occurrence of Image.MEDIUM is replaced, and a null poster posts
        // an empty string.
        eventPoster.postValue(
            currentPoster?.replace(
                oldValue = Image.MEDIUM,
                newValue = Image.LARGE,
                ignoreCase = true
            ).orEmpty()
        )
    }

    private suspend fun getAttributes(details: EventDetails) {
        val body = EventAttributesRequest(details.id)
        val response = repository.getEventAttributes(dispatcher, body)

        // shopButtonAction is posted only when attributes exist, because Event needs both the
        // details and the attributes.
        if (response.isSuccess()) {
            val attributes = response.value.responseData?.toModel()
            if (attributes != null) {
                eventAttributes.postValue(attributes)
                shopButtonAction.postValue(Event(details, attributes))
            } else
                emptyResponseError()
        }

        handleErrors(response)
    }

    private suspend fun getDetailsById(eventId: Int) =
        repository.getEventDetailsById(
            dispatcher,
            EventDetailsById(eventId, Request.detailsField)
        )

    private suspend fun getDetailsByLink(eventLink: String) =
        repository.getEventDetailsByLink(
            dispatcher,
            EventDetailsByLink(eventLink, Request.detailsField)
        )

    private fun saveEventInRecent(event: EventDetails) {
        /*
            - Get an available session (current date before session date & session status not
              "finished").
            - Or the latest session.
        */
        var session = event.sessions?.filterNot { it.status.equals(SessionStatus.FINISHED, true) }
            ?.find { it.datetime?.after(Date()) == true }

        if (session == null)
            // The fallback takes the last session whatever its status. With no sessions at all,
            // date stays null.
            session = event.sessions?.lastOrNull()

        val date = session
            ?.datetime
            ?.formatToString(Pattern.DATE_HOUR_SIMPLE)

        preferences.addEventToRecent(
            RecentEvent(
                event.id.toString(),
                event.title,
                event.poster,
                null,
                event.address?.place,
                date
            )
        )
    }

    /**
     * Failures are logged with their code, and connection errors raise connectionError. The flag
     * is only ever set to true here and never reset to false.
     */
    private fun handleErrors(result: Result<*>) {
        if (result.isFailure()) {
            LogHandler.setCaughtException(
                result.code.toString(),
                result.exception.message,
                result.exception
            )
        }

        if (result.isConnectionError())
            connectionError.postValue(true)
    }

    private fun emptyResponseError() {
        val throwable =
            Throwable("${eventId?.toString() ?: eventLink}: ${Errors.EMPTY_RESPONSE}")
        LogHandler.setCaughtException(throwable.message, throwable)
        error.postValue(Errors.detailsNotFound)
    }

    private fun emptyParametersError() {
        val throwable = Throwable(Errors.EMPTY_PARAMETERS)
        LogHandler.setCaughtException(throwable.message, throwable)
        error.postValue(Errors.detailsNotFound)
    }

    /**
     * The progress is stored in the view model, so it outlives the view that owned the layout and
     * can be put back by restoreMotionLayoutState. A null layout is ignored.
     */
    fun saveMotionLayoutState(layout: MotionLayout?) {
        if (layout == null) return

        motionLayoutProgressState = layout.progress
    }

    fun restoreMotionLayoutState(layout: MotionLayout?) {
        if (layout == null) return

        layout.progress = motionLayoutProgressState
    }

}
