/*
 * Screen that lists the sessions of one wallet event received through navigation arguments.
 * getData stores the event and fills in the poster and title. getEventSessions asks SessionVM for
 * that event's sessions and feeds the observed list into WalletSessionsAdapter, whose row clicks
 * send the event and the chosen session to the router. A missing event or an empty session list
 * sends the user back. The options button opens a popup leading to the event page or to
 * directions.
 */
package com.prinotro.wallet.ui.sessions

import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.image.loadBackgroundImage
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.design.helper.sendFragmentToBack
import com.prinotro.wallet.R
import com.prinotro.wallet.router.WalletSessionsRouter
import com.prinotro.wallet.router.openEventDirections
import com.prinotro.wallet.viewModel.SessionVM

class WalletSessionsFragment : BaseFragment<SessionVM>() {

    override val layout = R.layout.fragment_wallet_sessions
    private val args: WalletSessionsFragmentArgs by navArgs()

    private lateinit var router: WalletSessionsRouter

    override fun setupVM(): SessionVM = ViewModelProvider(this)[SessionVM::class.java]

    override fun getToolbarView(): View? = requireView().findViewById<LinearLayout>(R.id.header)

    /**
     * Set only by getData and null until then, which makes createPopUpMenu return null and
     * getEventSessions go back.
     */
    private var event: WEvent? = null
    private var adapter: WalletSessionsAdapter? = null

    override fun setupPage(view: View) {
        super.setupPage(view)
        // The router must exist before getData runs, because getData may call emptyDataAction,
        // which navigates through it.
        router = WalletSessionsRouter(this)
        adapter = WalletSessionsAdapter(::onSessionSelected)
        requireView().findViewById<RecyclerView>(R.id.list_sessions).adapter = adapter
        getData()
    }

    override fun setupActions(view: View) {
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            router.goBack()
        }

        requireView().findViewById<ImageButton>(R.id.btn_options).setOnClickListener {
            // A new menu is built on every click. Nothing is shown when the event or the context
            // is missing.
            createPopUpMenu()?.show()
        }

        createPopUpMenu()
    }

    override fun setupObservers(view: View) {
        getEventSessions()
    }

    private fun createPopUpMenu(): PopupMenu? {
        val eventData = event ?: return null
        val context = context ?: return null

        val optionsMenu = PopupMenu(context, requireView().findViewById<ImageButton>(R.id.btn_options))
        optionsMenu.inflate(R.menu.event_tickets_options_menu)
        optionsMenu.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_item_event_page) {
                router.showEventDetails(eventData.id)
            } else if (item.itemId == R.id.menu_item_get_directions) {
                activity?.let { fragmentActivity ->
                    fragmentActivity.openEventDirections(eventData.venue)
                }
            }
            // Returning false reports the click as not consumed, although the navigation has
            // already been started.
            return@setOnMenuItemClickListener false
        }
        return optionsMenu
    }

    private fun getData() {
        // With no event argument, the screen navigates back instead of showing an empty header.
        args.event?.let { event ->
            this@WalletSessionsFragment.event = event
            requireView().findViewById<ImageView>(R.id.img_eventPoster).loadBackgroundImage(
                context,
                this@WalletSessionsFragment.event?.poster,
                this@WalletSessionsFragment.event?.id.toString(),
                false
            )

            requireView().findViewById<TextView>(R.id.txt_event_name).text =
                this@WalletSessionsFragment.event?.title
        } ?: emptyDataAction()
    }

    private fun getEventSessions() {
        // The spinner is shown before the request and hidden when the first list arrives in the
        // observer.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE

        event?.id?.let { eventId ->
            this@WalletSessionsFragment.viewModel.getSessions(eventId)
            // The observer is tied to viewLifecycleOwner, so it stops receiving updates once the
            // fragment's view is destroyed.
            this@WalletSessionsFragment.viewModel.sessionList.getDistinct()
                .observe(viewLifecycleOwner) { sessionList ->

                    requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

                    // A null or empty result sends the user back, but the list is still passed to
                    // the adapter, which treats null as empty.
                    if (sessionList.isNullOrEmpty()) {
                        emptyDataAction()
                    }
                    adapter?.loadSessionList(sessionList)
                }
        } ?: emptyDataAction()
    }

    private fun emptyDataAction() {
        router.goBack()
    }

    private fun onSessionSelected(selectedSession: WTicketCustomSession) {
        router.navigateToTicketList(event, selectedSession)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sendFragmentToBack()
    }

}
