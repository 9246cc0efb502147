/*
 * Shows an event's sessions and tickets, lets the user put ticket quantities in a cart, unlocks
 * passkey-only tickets, and hands the cart to the payment step. On each resume, resetViews clears
 * both lists, builds a fresh cart and asks the view model for sessions. The sessions observer may
 * pick a session by itself; picking one, by hand or automatically, requests its tickets, and the
 * tickets observer copies the cart's quantities onto the reloaded list. A passkey goes from
 * InsertPasskeyDialog to the view model, and its result comes back through the passkeyTickets
 * observer. That observer stores the passkey on the cart and opens the bottom dialog. Cart changes
 * fire cart.onUpdate, which slides the cart bar in or out and pads the ticket list to match.
 */
package com.prinotro.shop.ticketList.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionInflater
import com.google.android.material.snackbar.Snackbar
import com.prinotro.base.helpers.animatePositionByBottom
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.hide
import com.prinotro.base.helpers.show
import com.prinotro.base.helpers.image.loadEventImage
import com.prinotro.base.model.ShopEventModel
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.design.helper.setInvisible
import com.prinotro.design.helper.setVisible
import com.prinotro.design.ui.dialog.DSConfirmDialog
import com.prinotro.design.ui.dialog.InsertPasskeyDialog
import com.prinotro.design.ui.dialog.TicketDescriptionDialog
import com.prinotro.sdk.errors.APIError
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.helpers.NO_SESSION_SELECTED
import com.prinotro.shop.ticketList.helpers.PASSPORT_SESSION_ID
import com.prinotro.shop.ticketList.helpers.getListOfTicketsAndGroups
import com.prinotro.shop.ticketList.helpers.enums.ShopStatus
import com.prinotro.shop.ticketList.model.data.Cart
import com.prinotro.shop.ticketList.model.data.Session
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.router.TicketListRouter
import com.prinotro.shop.ticketList.ui.adapters.EventSessionsAdapter
import com.prinotro.shop.ticketList.ui.adapters.TicketsAdapter
import com.prinotro.shop.ticketList.viewModel.TicketListVM
import kotlinx.android.synthetic.main.fragment_ticket_list.*

internal class TicketListFragment : BaseFragment<TicketListVM>(), PasskeyTicketsCallback {

    override val layout: Int = R.layout.fragment_ticket_list

    override fun setupVM() = ViewModelProviders.of(this).get(TicketListVM::class.java)

    private lateinit var adapterSessions: EventSessionsAdapter
    private lateinit var adapterTickets: TicketsAdapter

    private lateinit var event: ShopEventModel
    private lateinit var router: TicketListRouter
    private lateinit var cart: Cart

    private var sessions: List<Session> = emptyList()

    // Records whether the cart bar is off screen. cart.onUpdate reads it to choose between
    // animating the bar and only refreshing its numbers, and it starts true because a new cart is
    // empty.
    private var cartHidden: Boolean = true
    // Stays empty until a session is chosen; getTickets sends whatever value it holds at the time.
    private var selectedSessionId = ""

    // Receives this fragment as its callback, so quantity changes made in the passkey dialog reach
    // updateCart just like changes made in the list.
    private var dialogPasskey: PasskeyTicketsBFDialog? = null

    private var descriptionDialog: TicketDescriptionDialog? = null

    private var confirmDialog: DSConfirmDialog? = null
    private var insertPasskeyDialog: InsertPasskeyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun setupPage(view: View) {
        super.setupPage(view)

        router = TicketListRouter(this)

        setupHeader()
        setupCart()
        setupSessionsRecycler()
        setupTicketsRecycler()
        setupDialogs()
    }

    override fun onResume() {
        super.onResume()

        resetViews()
    }

    private fun setupHeader() {
        val args = router.args
        // The event must be set here first, because setupCart and the dialogs read its name and
        // id; setupPage calls setupHeader before them for this reason.
        event = args.event
        val passportLabel = args.passportLabel
        viewModel.setPassportConfigs(passportLabel, args.passportAtBottom)
        layout_header.setEvent(event.name)

        context?.loadEventImage(
            url = event.poster,
            key = event.id,
            view = layout_header.eventPoster,
            withBlur = false
        )

    }

    private fun setupCart() {
        // Builds a new Cart on every call, so items from an earlier visit are dropped; resetViews
        // calls this on every resume.
        cart = Cart(event.name, event.id)

        // Three cases. If the bar is shown and the last item was removed, the bar hides and the
        // numbers refresh once the animation finishes. If the bar is hidden and the first item was
        // added, the bar shows and the numbers refresh as it starts. In every other case only the
        // numbers change.
        cart.onUpdate = {
            when {
                !cartHidden && it.items.isEmpty() -> {
                    hideCart { updateCartView() }
                }
                cartHidden && !it.items.isEmpty() -> {
                    showCart { updateCartView() }
                }
                else -> updateCartView()
            }
        }
    }

    private fun updateCartView() {
        item_cart.setValue(cart.totalValue)
        item_cart.setQuantity(cart.totalQuantity)
    }

    private fun setupSessionsRecycler() {
        // Hides any empty state, reloads the same sessions with the clicked id so the adapter
        // marks the new selection, then fetches that session's tickets.
        adapterSessions = EventSessionsAdapter {
            layout_empty_list.setVisible(false)
            selectedSessionId = it.id
            adapterSessions.loadItems(sessions, it.id)

            getTickets()
        }

        recycler_sessions.adapter = adapterSessions
    }

    private fun getTickets() {
        viewModel.getSessionTickets(event.id, selectedSessionId)
    }

    private fun setupTicketsRecycler() {

        if (context == null) return

        adapterTickets = TicketsAdapter(
            context = context!!,
            onChangeQuantity = { updateCart(it) },
            onDescriptionClick = {
                descriptionDialog?.setInfos(event.name, it.group.name, it.name, it.description)
                descriptionDialog?.show()
            }
        )

        recycler_tickets.adapter = adapterTickets
    }

    // Clears the stored passkey and the button's selected state before asking for a new one. An
    // entry that finds no tickets therefore leaves no old passkey behind.
    private fun openInsertPasskeyDialog() {
        cart.passkey = ""
        btn_insert_passkey.isSelected = false

        insertPasskeyDialog?.show()
    }

    private fun setupDialogs() {
        if (context == null) return

        descriptionDialog = TicketDescriptionDialog(context!!)
        dialogPasskey = PasskeyTicketsBFDialog(callback = this)
        confirmDialog = DSConfirmDialog(context!!)

        val confirmDialogTitle = getString(R.string.change_passkey_dialog_title)
        val confirmDialogMessage = getString(R.string.change_passkey_dialog_message)

        // On confirm, tickets from the current passkey leave the cart before the entry dialog
        // reopens. This keeps tickets unlocked by an old passkey out of the cart once a different
        // one is entered.
        confirmDialog?.setInfos(
            title = confirmDialogTitle,
            message = confirmDialogMessage,
            onPositiveButtonClickListener = {
                cart.removePasskeyTickets()
                confirmDialog?.dismiss()

                openInsertPasskeyDialog()
            },
            onNegativeButtonClickListener = { confirmDialog?.dismiss() }
        )

        insertPasskeyDialog = InsertPasskeyDialog(context!!)
        insertPasskeyDialog?.setValidPasskeyClick { insertPasskeyDialog?.dismiss() }
        // An empty passkey gets showDialogStatusBy(0), the same status as a passkey that found
        // zero tickets, without calling the view model. Otherwise the result arrives later through
        // the passkeyTickets observer.
        insertPasskeyDialog?.setOnClick { passkey ->
            if (passkey.isEmpty()) {
                insertPasskeyDialog?.showDialogStatusBy(0)
            } else {
                viewModel.getTicketsWithPasskey(event.id, passkey)
            }
        }
    }

    override fun setupActions(view: View) {
        super.setupActions(view)

        layout_header.setCloseAction { router.goBack() }
        item_cart.setOnClick { router.nextPaymentStep(event, cart) }

        btn_insert_passkey.setOnChangePasskeyClick {
            confirmDialog?.show()
        }

        // With no passkey stored, the button prompts for one. With one stored, it reopens the
        // bottom dialog with the tickets already loaded.
        btn_insert_passkey.setOnClick {
            if (cart.passkey.isEmpty()) {
                openInsertPasskeyDialog()
            } else {
                fragmentManager?.let {
                    dialogPasskey?.show(it, dialogPasskey?.TAG)
                }
            }
        }

        // Retry repeats the step that failed. It reloads tickets when sessions already arrived,
        // and otherwise reloads sessions.
        btn_try_again.setOnClickListener {
            layout_empty_list.setVisible(false)

            if (sessions.isNotEmpty()) {
                getTickets()
            } else {
                viewModel.getSessions(event.id)
            }
        }
    }

    override fun setupObservers(view: View) {
        super.setupObservers(view)

        viewModel.sessions.observe(this, Observer { allSessions ->
            sessions = allSessions

            // With exactly one session, the list is skipped; the single-session label is shown and
            // that session's tickets load directly.
            if (allSessions.size == 1) {
                setupSingleSessionView(allSessions.firstOrNull())
                return@Observer
            }

            val availableSessions = allSessions.filter { it.status == ShopStatus.AVAILABLE }
            val selectedSession = availableSessions.firstOrNull()

            // A session is preselected only when exactly one is AVAILABLE. For example, with four
            // sessions and one available, that one is selected and its tickets load; with two
            // available, nothing is selected and no tickets are requested.
            val id = if (availableSessions.size == 1) {
                selectedSession?.id.orEmpty()
            } else {
                NO_SESSION_SELECTED
            }

            adapterSessions.loadItems(allSessions, id)
            // Scrolls one position before the selected session, so it does not sit at the list's
            // edge; a selection at index 3 scrolls to 2.
            recycler_sessions.scrollToPosition(allSessions.indexOf(selectedSession) - 1)
            recycler_sessions.show(400)

            if (availableSessions.size != 1) return@Observer

            selectedSessionId = selectedSession?.id.orEmpty()

            getTickets()
        })

        viewModel.tickets.observe(this, Observer { allTickets ->

            // Keep the quantities already in the cart for the reloaded tickets
            cart.items.forEach { ticket ->
                val index = allTickets.indexOfFirst { it.id == ticket.id }
                if (index < 0) return@forEach

                // This writes into the ticket objects from the view model's list before they are
                // grouped. Cart tickets missing from the new list were skipped above.
                allTickets[index].quantityInCart = ticket.quantityInCart
            }

            val listOfTickets = allTickets.getListOfTicketsAndGroups()

            // An empty result uses the non-error empty state, which shows the passkey label and
            // hides the retry button.
            if (listOfTickets.isEmpty()) showEmptyStateView(false)

            adapterTickets.loadItems(listOfTickets)
        })

        viewModel.passkeyTickets.observe(this, Observer {
            // first holds the entered passkey and second holds the tickets it unlocked.
            val tickets = it.second

            insertPasskeyDialog?.showDialogStatusBy(tickets.size)

            // The passkey is kept only when it unlocked at least one ticket. Otherwise the next
            // button click prompts for entry again instead of opening an empty dialog.
            cart.passkey = if (tickets.isEmpty()) "" else it.first
            dialogPasskey?.setTickets(tickets, event.name, it.first)

            btn_insert_passkey.isSelected = tickets.isNotEmpty()

            fragmentManager?.let {
                if (!tickets.isNullOrEmpty()) {
                    dialogPasskey?.show(it, dialogPasskey?.TAG)
                }
            }
        })

        // While loading, the passkey button and both session views are hidden. Afterwards, only
        // the placeholder fades out and the button appears; the sessions observer decides whether
        // the list or the single-session label shows.
        viewModel.isLoadingSessions.observe(this, Observer { isLoading ->
            when {
                isLoading -> {
                    placeholder_sessions.setVisible()
                    btn_insert_passkey.setInvisible()
                    recycler_sessions.setInvisible()
                    layout_single_session.setVisible(false)
                }
                else -> {
                    placeholder_sessions.hide(400)
                    btn_insert_passkey.show(400)
                }
            }
        })

        viewModel.isLoadingTickets.observe(this, Observer { isLoading ->
            when {
                isLoading -> {
                    // Clears the adapter first, so tickets from the previously selected session
                    // are not shown under the placeholder.
                    adapterTickets.loadItems(emptyList())

                    placeholder_tickets_list.setVisible()
                    recycler_tickets.setInvisible()
                    layout_empty_list.setInvisible()
                }
                else -> {
                    placeholder_tickets_list.hide()
                    recycler_tickets.show()
                }
            }
        })

        viewModel.isLoadingPasskeyTickets.observe(this, Observer { isLoading ->
            insertPasskeyDialog?.setLoading(isLoading)
        })

        viewModel.apiError.getDistinct().observe(this, Observer {
            showError(it)
        })

        viewModel.connectionError.getDistinct().observe(this, Observer { connectionError ->
            if (!connectionError) return@Observer

            val error = APIError.Builder()
                .setMessage(getString(R.string.no_internet_connection))
                .build()

            showError(error)
        })
    }

    // Hides both placeholders, because the error may come from either the sessions request or the
    // tickets request. It then shows the error empty state with its retry button.
    private fun showError(error: APIError) {
        placeholder_tickets_list.hide(duration = 300)
        placeholder_sessions.hide(duration = 300)

        showEmptyStateView(isError = true)
        showSnackAlert(error)
    }

    private fun showSnackAlert(error: APIError) {
        val snackbar: Snackbar? = snackHelper.createCustomSnackbar(
            view = coordinator_snackbar,
            title = error.title,
            message = error.message
        )

        snackbar?.show()
    }

    private fun setupSingleSessionView(session: Session?) {
        session?.let {
            selectedSessionId = it.id
            getTickets()

            layout_single_session.setVisible()
            recycler_sessions.setVisible(false)

            // The passport session shows only its weekDay; any other session shows weekday, date
            // and time joined by dashes.
            layout_single_session.text = when (it.id) {
                PASSPORT_SESSION_ID -> it.weekDay
                else -> "${it.weekDay} - ${it.date} - ${it.time}"
            }
        }
    }

    private fun showEmptyStateView(isError: Boolean) {
        layout_empty_list.setVisible()
        lbl_passkey_session.setVisible(!isError)
        btn_try_again.setVisible(isError)
    }

    private fun showCart(onStart: () -> Unit) {
        // Animates from the list's current bottom padding to the bar's height. Each frame copies
        // the value into the list's padding, so the last tickets stay above the bar.
        item_cart.animatePositionByBottom(
            start = recycler_tickets.paddingBottom,
            end = item_cart.height,
            onStart = onStart,
            onUpdate = { value -> recycler_tickets.setPadding(0, 0, 0, value) }
        )
        // Set as soon as the animation is started, not when it ends, so a cart update during the
        // animation takes the else branch.
        cartHidden = false
    }

    private fun hideCart(onFinish: () -> Unit) {
        // Mirrors showCart but animates the padding down to 0.
        item_cart.animatePositionByBottom(
            start = recycler_tickets.paddingBottom,
            end = 0,
            onFinish = onFinish,
            onUpdate = { value -> recycler_tickets.setPadding(0, 0, 0, value) }
        )
        cartHidden = true
    }

    // Called by the tickets adapter and, through PasskeyTicketsCallback, by the passkey dialog.
    // The cart then fires onUpdate, which refreshes the bar.
    override fun updateCart(ticket: Ticket) {
        cart.updateCart(ticket)
    }

    private fun resetViews() {
        adapterTickets.loadItems(emptyList())
        adapterSessions.loadItems(emptyList(), NO_SESSION_SELECTED)

        btn_insert_passkey.isSelected = false
        btn_insert_passkey.setInvisible()
        placeholder_tickets_list.setInvisible()
        recycler_tickets.setInvisible()
        layout_empty_list.setInvisible()

        recycler_sessions.setVisible(false)
        placeholder_sessions.setVisible()

        // setupCart does not touch cartHidden. Setting it here makes the first item added to the
        // new cart trigger showCart.
        setupCart()
        cartHidden = true

        // This request starts the whole loading chain: sessions, then a selection, then tickets.
        viewModel.getSessions(event.id)
    }
}
