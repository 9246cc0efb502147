/*
 * Shows the wallet's future events, past events and pending transfers in one recycler list, filled
 * by LiveData observers on WalletVM. setupObservers shows the spinner and asks the view model for
 * a refresh. Each list observer then stores its list, stops the swipe indicator and hands the list
 * to the adapter. Tapping an event stores it in selectedEvent, then navigates at once from cached
 * sessions or fetches tickets and navigates later from the onDemandData observer. Transfer actions
 * go through the view model, and on success the handled transfer is dropped from the cached list
 * locally.
 */
package com.prinotro.wallet.ui.events

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.helpers.simpleAlert
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.database.wallet.entity.WEventWithSessions
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.sdk.errors.APIError
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.PASSPORT
import com.prinotro.wallet.helpers.TransferAction
import com.prinotro.wallet.model.data.PendingTransfer
import com.prinotro.wallet.router.WalletEventsRouter
import com.prinotro.wallet.viewModel.WalletVM
import kotlinx.android.synthetic.main.fragment_wallet_events.*

class WalletEventsFragment : BaseFragment<WalletVM>(), SwipeRefreshLayout.OnRefreshListener {

    override val layout = R.layout.fragment_wallet_events

    private var adapter: WalletAdapter? = null
    private lateinit var router: WalletEventsRouter

    // Cached copy of the last transfer list, so a completed transfer action can be filtered out
    // and redrawn without a reload.
    private var  listTransfers : List<PendingTransfer> = listOf()

    private var listFutureEventsDb = listOf<WEventWithSessions>()
    private var listPastEventsDb = listOf<WEventWithSessions>()

    // The event that was tapped last. The onDemandData observer reads it to know which event
    // freshly fetched sessions belong to. It is not cleared after navigation.
    private var selectedEvent : WEventWithSessions? = null

    override fun setupVM(): WalletVM {
        return ViewModelProvider(this).get(WalletVM::class.java)
    }

    override fun setupPage(view: View) {
        super.setupPage(view)
        setupSearchBar()
        router = WalletEventsRouter(this)

        setupInitialViews()
        setupAdapter()
    }

    override fun setupObservers(view: View) {
        // Each list observer hides the spinner only for a non-empty list. If every list comes back
        // empty, the spinner stays until downloadFinished emits true.
        progressDialog.show()
        viewModel.updateEventList()

        viewModel.futureEventList.getDistinct().observe(viewLifecycleOwner, { it ->
            if (it.isNotEmpty()) {
                progressDialog.hide()
            }
            listFutureEventsDb = it
            wallet_container.isRefreshing = false
            adapter?.loadFutureEvents(it)
        })

        viewModel.pastEventList.getDistinct().observe(viewLifecycleOwner, { it ->
            if (it.isNotEmpty()) {
                progressDialog.hide()
            }
            listPastEventsDb = it
            wallet_container.isRefreshing = false
            adapter?.loadPastEvents(it)
        })

        viewModel.transferList.getDistinct().observe(viewLifecycleOwner, { it ->
            if (it.isNotEmpty()) {
                progressDialog.hide()
            }
            listTransfers = it
            wallet_container.isRefreshing = false
            adapter?.loadPendingTransfers(it)
        })

        // Only a true value shows the snackbar; false emissions are ignored.
        viewModel.connectionError.getDistinct().observe(viewLifecycleOwner, { hasError ->
            if (!hasError) return@observe
            showNoConnectionSnack()
        })

        viewModel.downloadFinished.getDistinct().observe(viewLifecycleOwner, { download ->
            if (!download) return@observe
            progressDialog.hide()
            wallet_container.isRefreshing = false
        })

        // This one is not wrapped in getDistinct. Any emission, even an empty list, hides the
        // spinner, but navigation needs a non-empty list and a selected event.
        viewModel.onDemandData.observe(viewLifecycleOwner, { list ->
            progressDialog.hide()
            if(list.isNullOrEmpty()) return@observe

            selectedEvent?.let {
                navigate(it, list)
                viewModel.eventIdForDemand.value = 0
            }
        })
    }

    private fun setupInitialViews() {
        wallet_container.setOnRefreshListener(this)
        // Touching the list dismisses the keyboard. Returning false leaves the touch unconsumed,
        // so scrolling and taps still reach the recycler.
        eventlist_recycler.setOnTouchListener { _, _ ->
            KeyboardHelper.dismiss(context, eventlist_recycler)
            false
        }
    }

    private fun setupAdapter() {
        // Callbacks in the order WalletAdapter takes them: event tap, directions tap, transfer
        // action, and the home action.
        adapter = WalletAdapter(
            { eventWithSessions -> onEventSelected(eventWithSessions) },
            { eventWithSessions -> onDirectionSelected(eventWithSessions) },
            { transfer, transferAction -> onTransferAction(transfer, transferAction) },
            { router.showHome() }
        )

        eventlist_recycler.adapter = adapter
    }

    private fun onEventSelected(eventWithSessions: WEventWithSessions) {
        selectedEvent = eventWithSessions
        eventWithSessions.event?.let{ event ->
            val sessions = viewModel.getCustomSessions(event.id)

            // With no cached sessions, tickets are requested under the spinner, which the
            // onDemandData observer hides at its first list, even an empty one. Navigation then
            // happens in that observer, not here.
            if (sessions.isNullOrEmpty()){
                progressDialog.show()
                eventWithSessions.event?.let{ viewModel.getTicketFromEvent(it.id) }
            } else {
                navigate(eventWithSessions, sessions)
            }
        }
    }

    private fun navigate(event: WEventWithSessions, sessions: List<WTicketCustomSession>){
        // Sessions is non-empty at both call sites, which keeps sessions[0] in range. With 1
        // session, or with 3 sessions that are all PASSPORT, the ticket list opens for the first
        // session. With 3 sessions of which 1 is PASSPORT, the session list opens instead.
        val passport = sessions.filter { session -> session.customId == PASSPORT }

        event.event?.let { event ->
            if(sessions.size == 1 || sessions.size == passport.size){
                router.navigateToTicketList(event, sessions[0])
            } else {
                router.navigateToSessionList(event)
            }
        }
    }

    private fun onTransferAction(transfer: PendingTransfer, action: TransferAction) {
        progressDialog.show()

        // Null ids become 0 both for the request and for the local filter below.
        val ticketId = transfer.ticketId ?: 0
        val transferId = transfer.id ?: 0

        viewModel.updateWalletTransferReceived(ticketId, transferId, action,
            onSuccess = {
                val listUpdated = listTransfers.filter {
                    // Removes only an entry matching both ids. After handling ticket 7 and
                    // transfer 3, an entry with ticket 7 and transfer 4 stays in the list.
                    !(it.ticketId == ticketId && it.id == transferId)
                }
                listTransfers = listUpdated
                adapter?.loadPendingTransfers(listUpdated)
                progressDialog.hide()
            },
            onError = { error ->
                progressDialog.hide()
                showErrorAlert(error)
            }
        )
    }

    private fun onDirectionSelected(event: WEventWithSessions){
        AlertDialog
            .Builder(activity)
            .positiveNegative(
                title = getString(R.string.show_directions),
                positiveString = getString(R.string.yes),
                negativeString = getString(R.string.no),
                positiveAction = { openDirections(event) }
            )
            .show()
    }

    private fun openDirections(event: WEventWithSessions) {
        viewModel.sendOpenMapEventTrack(event.event?.title ?: "")
        router.openDirections(event.event?.venue)
    }

    private fun showErrorAlert(error: APIError) {
        context?.let {
            it.simpleAlert(error.title, error.message).show()
        }
    }

    private fun showNoConnectionSnack() {
        // The indicator is stopped here because the failed load will not trigger the list
        // observers that normally stop it.
        wallet_container.isRefreshing = false

        // The message is built as an APIError so the snackbar gets the same title and message pair
        // the error alerts use.
        val errorObj = APIError.Builder().setMessage(resources.getString(R.string.no_internet_connection)).build()
        snackHelper.createCustomSnackbar(layout_wallet_event_list, errorObj.title, errorObj.message)?.show()
    }

    // Called by the swipe gesture. The list and download observers set isRefreshing back to false
    // once data or completion arrives.
    override fun onRefresh() {
        val text = context?.resources?.getText(R.string.loading)
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        wallet_container.isRefreshing = true
        viewModel.updateEventList()
    }

    private fun setupSearchBar(){
        // Every change to the search text is written to the view model's filterTerm; this fragment
        // does no filtering of its own.
        edit_search.setWatcher { text -> viewModel.filterTerm.value = text }
    }
}
