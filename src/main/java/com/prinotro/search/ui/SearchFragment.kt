/*
 * Runs the event search screen. Debounced text from the search field sends paged search requests
 * to SearchVM, and an empty query shows recently viewed events read from preferences. The list
 * swaps between RecentEventsAdapter and PagedSearchAdapter depending on searchTerm, deepLinkTerm
 * and whether any recents exist. connectionError follows the view model and stops list and count
 * updates while it is set. A term taken from the navigation arguments is searched as soon as the
 * observers are registered.
 */
package com.prinotro.search.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.isConnected
import com.prinotro.base.helpers.setScrollDragListener
import com.prinotro.base.helpers.string.guardNotEmpty
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.search.R
import com.prinotro.wallet.helpers.formatPlural
import com.prinotro.search.helpers.toSearch
import com.prinotro.search.model.SearchEvent
import com.prinotro.search.router.SearchRouter
import com.prinotro.search.ui.adapters.PagedSearchAdapter
import com.prinotro.search.ui.adapters.RecentEventsAdapter
import com.prinotro.search.viewModel.SearchVM
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.concurrent.TimeUnit

class SearchFragment : BaseFragment<SearchVM>() {

    override val layout = R.layout.fragment_search
    override val toolbarLayout = R.id.txt_search_title

    /**
     * Holds the last query that passed the filters in setupActions. It is used to drop repeated
     * text and is written back into the field in onResume.
     */
    var searchTerm = ""
    /**
     * While this is non-null, the observers never switch the list back to recent events.
     */
    private var deepLinkTerm: String? = null

    private var connectionError = false

    private var recents: List<SearchEvent> = emptyList()
    private var adapter: RecentEventsAdapter? = null
    private var pagedAdapter: PagedSearchAdapter? = null

    private lateinit var router: SearchRouter

    override fun setupVM(): SearchVM =
        ViewModelProvider(this)[SearchVM::class.java]

    override fun setupPage(view: View) {
        super.setupPage(view)
        router = SearchRouter(this)
        deepLinkTerm = router.args.getTermDescription()

        setupRecycler()
        setHideKeyboardListener()
        view.findViewById<DSEditText>(R.id.edt_search).editText.setSingleLine()
    }

    override fun setupActions(view: View) {
        // textChanges emits the current text when subscribed, and skip(1) drops it. After
        // debounce(500 ms) the values arrive off the main thread, which is why view changes below
        // go through runOnUiThread.
        RxTextView.textChanges(view.findViewById<DSEditText>(R.id.edt_search).editText)
            .debounce(500, TimeUnit.MILLISECONDS)
            .skip(1)
            .subscribe {
                // When offline it returns before searchTerm is stored, so the same text is sent
                // again on a later emission.
                if (!checkConnection()) return@subscribe

                // Example: typing "ab", deleting to "a" and typing "b" again within 500 ms emits
                // "ab" once, which equals searchTerm and is ignored.
                if (it.toString() == searchTerm) return@subscribe
                searchTerm = it.toString()
                activity?.runOnUiThread {
                    view.findViewById<TextView>(R.id.txt_list_desc)?.text = ""
                }
                if (it.isNotEmpty()) {
                    viewModel.sendNewRequest(
                        EventSearch(searchTerm)
                    )
                } else {
                    activity?.runOnUiThread {
                        showRecentEvents()
                    }
                }
            }
    }

    override fun setupObservers(view: View) {
        viewModel.itemPagedList.observe(this) { pagedList ->
            if (connectionError) return@observe

            // Recents win only when there are recents, no typed term and no deep link. Otherwise
            // the paged list is loaded, and swapAdapter with true removes and recycles the old
            // item views.
            if (recents.isNotEmpty() && searchTerm.isEmpty() && deepLinkTerm == null) {
                showRecentEvents()
            } else {
                pagedAdapter?.loadEvents(pagedList)
                view.findViewById<RecyclerView>(R.id.search_list)
                    .swapAdapter(pagedAdapter, true)
            }
        }

        viewModel.getTotalResults().observe(this) {
            if (connectionError) return@observe
            // Example: with searchTerm "jazz" and a total of 3, the plural string is formatted
            // with 3.
            view.findViewById<TextView>(R.id.txt_list_desc).text = when {
                deepLinkTerm == null && searchTerm.isEmpty() && recents.isEmpty() -> ""
                deepLinkTerm == null && searchTerm.isEmpty() -> context?.getString(R.string.recent_events)
                else -> context?.formatPlural(R.string.plural_search_events, it)
            }
        }

        viewModel.connectionError().observe(this) { hasConnectionError ->
            connectionError = hasConnectionError
        }

        viewModel.isSearching().observe(this) { loading ->
            view.findViewById<DSEditText>(R.id.edt_search).setLoading(loading)
        }

        // searchTerm is set before the request so the observers treat the deep link as a typed
        // search.
        deepLinkTerm?.let {
            searchTerm = it
            viewModel.sendNewRequest(
                EventSearch(
                    it
                )
            )
        }
    }

    private fun setupRecycler() {
        // Recents are loaded once per setupPage and are not refreshed on resume.
        recents = preferences.recentEvents.map { it.toSearch() }
        adapter = RecentEventsAdapter {
            // Items with a null id do nothing when tapped.
            it.id?.let { id -> router.showEventDetails(id) }
        }
        pagedAdapter = PagedSearchAdapter {
            it.id?.let { id -> router.showEventDetails(id) }
        }

        adapter?.loadEvents(recents)

        if (recents.isNotEmpty()) {
            showRecentEvents()
        }
    }

    internal fun showRecentEvents() {
        view?.findViewById<RecyclerView>(R.id.search_list)
            ?.swapAdapter(adapter, true)
        view?.findViewById<TextView>(R.id.txt_list_desc)?.text =
            if (recents.isNotEmpty()) context?.getString(R.string.recent_events)
            else ""
    }

    internal fun checkConnection(): Boolean {
        // A null context (fragment detached) counts as connected, so no snackbar is shown.
        val connectionAvailable = context?.isConnected() ?: true
        if (!connectionAvailable) {
            showSnack(message = getString(R.string.no_internet_connection))
        }

        return connectionAvailable
    }

    private fun showSnack(
        title: String = "",
        message: String,
        colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT
    ) {
        // Nothing is shown if the view or layout is gone.
        view?.findViewById<LinearLayout>(R.id.search_main_layout)
            ?.let {
                snackHelper.createCustomSnackbar(
                    view = it,
                    title = title,
                    message = message,
                    colorSchema = colorSchema
                )?.show()
            }
    }

    private fun setHideKeyboardListener() {
        view?.findViewById<LinearLayout>(R.id.search_main_layout)?.setOnClickListener {}
        view?.findViewById<RecyclerView>(R.id.search_list)?.let {
            // Dragging the list hides the soft keyboard.
            it.setScrollDragListener {
                KeyboardHelper.dismiss(
                    context,
                    view?.findViewById<RecyclerView>(R.id.search_list)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        view?.findViewById<DSEditText>(R.id.edt_search)?.let {
            // The saved query is put back into the field only when it is not empty, with
            // notifyChange set to false.
            searchTerm.guardNotEmpty()?.let { term -> it.setTextDS(term, notifyChange = false) }
        }
    }

}
