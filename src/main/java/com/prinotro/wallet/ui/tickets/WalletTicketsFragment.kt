/*
 * Shows one session's tickets and handles what the user does with them. setupPage builds the
 * router and adapter, fills in the event title and has the view model load data for the event id
 * and session custom id. setupObservers feeds the ticket list, advertisement, count and errors
 * into the views, then asks for a refresh from the API. Ticket actions go from the adapter through
 * onTicketActionSelected to the view model, and the router opens the next screen. Transfer results
 * come back through onActivityResult.
 */
package com.prinotro.wallet.ui.tickets

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.TICKET_KEY
import com.prinotro.base.helpers.TICKET_TRANSFER_REQUEST
import com.prinotro.base.helpers.TRANSFER_EMAIL
import com.prinotro.base.helpers.TRANSFER_USER
import com.prinotro.base.helpers.USER_DATA_KEY
import com.prinotro.base.helpers.USER_EMAIL_KEY
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.simpleAlert
import com.prinotro.base.model.UserSimpleData
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.design.helper.sendFragmentToBack
import com.prinotro.sdk.errors.APIError
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.TicketAction
import com.prinotro.wallet.helpers.formatPlural
import com.prinotro.wallet.helpers.setBrightnessToMax
import com.prinotro.wallet.router.WalletTicketsRouter
import com.prinotro.wallet.router.openEventDirections
import com.prinotro.wallet.viewModel.TicketsVM

/**
 * The tickets of one event and session (from the navigation arguments): QR codes at full screen
 * brightness, the event's advertisement cover on top, and the actions each ticket offers.
 */
class WalletTicketsFragment : BaseFragment<TicketsVM>() {

    override val layout = R.layout.fragment_wallet_tickets
    /**
     * Read lazily from the fragment's arguments. Both event and session may be null.
     */
    private val args: WalletTicketsFragmentArgs by navArgs()

    /**
     * Declared lateinit, so any use before setupPage assigns it throws.
     */
    private lateinit var router: WalletTicketsRouter
    /**
     * Stays null until setupPage runs, so the observers use safe calls and skip any update that
     * arrives before then.
     */
    private var adapter: WalletTicketsAdapter? = null

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment and is not shared
     * with the activity.
     */
    override fun setupVM(): TicketsVM = ViewModelProvider(this)[TicketsVM::class.java]

    override fun getToolbarView(): View? = requireView().findViewById<LinearLayout>(R.id.header)

    override fun setupPage(view: View) {
        super.setupPage(view)
        router = WalletTicketsRouter(this)
        // The first callback opens the advertisement's cover URL and does nothing when there is
        // none. The second routes each ticket action.
        adapter = WalletTicketsAdapter(
            context,
            { advertisement -> advertisement.coverUrl?.let { router.openAdvertisementUrl(it) } },
            ::onTicketActionSelected
        )
        view.findViewById<RecyclerView>(R.id.list_tickets).adapter = adapter
        view.findViewById<TextView>(R.id.txt_event_name).text = args.event?.title

        // A missing event falls back to id 0 and a missing session to an empty custom id, so the
        // view model always receives values.
        viewModel.setData(args.event?.id ?: 0, args.session?.customId.orEmpty())
        viewModel.getData()
        activity?.setBrightnessToMax()
    }

    override fun setupActions(view: View) {
        view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener { router.goBack() }
        // createPopUpMenu returns null when there is no event, so the options button then does
        // nothing.
        view.findViewById<ImageButton>(R.id.btn_options).setOnClickListener { createPopUpMenu()?.show() }
    }

    override fun setupObservers(view: View) {
        viewModel.ticketList.observe(viewLifecycleOwner) { adapter?.loadTicket(it) }
        // A null advertisement is replaced by an empty one, so the adapter always receives an
        // object.
        viewModel.advertisement.observe(viewLifecycleOwner) { advertisement: WEventAdvertisement? ->
            adapter?.loadAdvertisement(advertisement ?: WEventAdvertisement())
        }
        // Only the first part of the pair is used, as the count for the plural text.
        viewModel.dataInfo.observe(viewLifecycleOwner) { (count, _) ->
            view.findViewById<TextView>(R.id.txt_tickets_count).text =
                view.context.formatPlural(R.string.plural_ticketsInSession, count)
        }
        // Hides the progress dialog before showing the alert, because a pending return or transfer
        // may have shown it.
        viewModel.apiError.getDistinct().observe(viewLifecycleOwner) { error ->
            progressDialog.hide()
            context?.simpleAlert(error.title, error.message)?.show()
        }
        // Only a true value reports anything. The message comes from a string resource, not from
        // the server.
        viewModel.connectionError.getDistinct().observe(viewLifecycleOwner) { hasError ->
            if (!hasError) return@observe
            progressDialog.hide()
            val error = APIError.Builder().setMessage(getString(R.string.no_internet_connection)).build()
            snackHelper.createCustomSnackbar(view, error.title, error.message)?.show()
        }
        viewModel.updateTicketsFromApi()
    }

    private fun createPopUpMenu(): PopupMenu? {
        // Builds no menu without an event, since both menu items need it.
        val event = args.event ?: return null
        val optionsMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.btn_options))
        optionsMenu.inflate(R.menu.event_tickets_options_menu)
        optionsMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.menu_item_event_page -> router.showEventDetails(event.id)
                R.id.menu_item_get_directions -> activity?.openEventDirections(event.venue)
            }
            // Returning false reports the click as not consumed.
            false
        }
        return optionsMenu
    }

    private fun onTicketActionSelected(action: TicketAction) {
        // Each action type has its own branch. A missing ticket id becomes 0 for return and
        // cancel, while transfer passes it on as it is. Cancel passes an empty callback, so
        // nothing on this screen changes afterwards.
        when (action) {
            is TicketAction.Transfer -> viewModel.transferIsEnabled { enabled ->
                if (enabled) router.navigateToTransfer(action.ticket.idTicket)
            }
            is TicketAction.Return -> {
                // The dialog stays up until the view model calls back. A true answer also leaves
                // the screen.
                progressDialog.show()
                viewModel.returnTicket(action.ticket.idTicket ?: 0) { goBack ->
                    progressDialog.hide()
                    if (goBack) router.goBack()
                }
            }
            is TicketAction.Cancel -> viewModel.cancelTransfer(
                action.ticket.idTicket ?: 0,
                action.ticket.transferredTo?.transferId ?: 0
            ) {}
            is TicketAction.Live -> viewModel.getEventLiveUrl(action.ticket.ticketCode.orEmpty()) {
                router.openLiveStreaming(it)
            }
            is TicketAction.Resale -> viewModel.getNotNullResaleUrl(action.ticket.resalableUrl) {
                router.openResaleTicketPlatform(it)
            }
        }
    }

    /**
     * The transfer screen answers 11 with a typed e-mail or 12 with a chosen user; both name the
     * recipient by e-mail.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != TICKET_TRANSFER_REQUEST || data == null) return
        // For an e-mail result the extra is used as it is, and for a chosen user the e-mail is
        // read from the parcel. Any other result code, or a missing e-mail, ends here without a
        // transfer.
        val toUser = when (resultCode) {
            TRANSFER_EMAIL -> data.getStringExtra(USER_EMAIL_KEY)
            TRANSFER_USER -> data.getParcelableExtra<UserSimpleData>(USER_DATA_KEY)?.email
            else -> null
        } ?: return
        progressDialog.show()
        // The ticket id defaults to 0 when the extra is missing. The callback hides the dialog
        // that was shown just before.
        viewModel.transferTicket(data.getIntExtra(TICKET_KEY, 0), toUser) { progressDialog.hide() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sendFragmentToBack()
    }
}
