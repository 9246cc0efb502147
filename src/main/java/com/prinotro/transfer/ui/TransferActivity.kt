/*
 * Lets the user choose who receives a ticket: from recent transfers shown as a grid, from friend
 * search results shown as a list, or by typed email. onCreate builds the helpers, then
 * setupComponents reads the ticket id, shows the progress dialog, obtains TransferVM and wires the
 * listeners, and setupObservers subscribes to the view model's LiveData. Recent transfers are
 * cached in recentFriends, so clearing the search redraws them without a new request. One
 * RecyclerView is shared, and two flags record which layout it has, so it is rebuilt only when the
 * mode changes. Picking a user opens a confirmation dialog that hands the user and ticket id to
 * the router.
 */
package com.prinotro.transfer.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.ProgressDialogHelper
import com.prinotro.base.helpers.SnackbarHelper
import com.prinotro.base.helpers.TICKET_KEY
import com.prinotro.base.helpers.TRANSFER_CANCELLED
import com.prinotro.base.helpers.createUserTransferView
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.itemHorizontalSpacing
import com.prinotro.base.helpers.listen
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.helpers.setSpanSizeWithHeader
import com.prinotro.base.model.UserSimpleData
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.design.helper.isValidEmail
import com.prinotro.design.helper.setVisible
import com.prinotro.sdk.errors.APIError
import com.prinotro.transfer.R
import com.prinotro.transfer.helpers.enums.TypeAdapter
import com.prinotro.transfer.router.TransferRouter
import com.prinotro.transfer.viewModel.TransferVM
import kotlinx.android.synthetic.main.activity_transfer.*

class TransferActivity : AppCompatActivity() {

    // Stays 0 when the launching intent carries no ticket extra.
    private var ticketId : Int = 0

    private lateinit var progressDialog : ProgressDialogHelper
    private lateinit var snackHelper : SnackbarHelper
    private lateinit var router : TransferRouter
    private var viewModel : TransferVM? = null

    private var gridAdapter : RecentTransferAdapter? = null
    private var linearAdapter : TransferAdapter? = null

    // Both start false, so the first load always builds a layout; each setup method sets one flag
    // true and the other false.
    private var gridAdapterConfigured = false
    private var linearAdapterConfigured = false

    private lateinit var itemDecoration : RecyclerView.ItemDecoration

    // Last recent-transfers list received, replayed when the search is cleared.
    private var recentFriends = listOf<UserSimpleData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)
        router = TransferRouter(this)
        progressDialog = ProgressDialogHelper(this)
        snackHelper = SnackbarHelper(coordinator_snackbar, this)
        itemDecoration = itemHorizontalSpacing(this, R.dimen.spacing_x2)
        setupComponents()
        // Must follow setupComponents, which assigns viewModel; before that it is null and every
        // observer registration would be skipped.
        setupObservers()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    private fun setupComponents() {
        ticketId = intent?.extras?.getInt(TICKET_KEY) ?: 0
        // Stays visible until an observer hides it; a connection event of false leaves it showing.
        progressDialog.show()
        viewModel = ViewModelProvider(this).get(TransferVM::class.java)

        layout_header.setCloseAction { router.goBack() }
        txt_search.listen {
            btn_clear.setVisible(it.isNotEmpty())
            // Queries start at three characters: typing "an" shows the clear button but leaves the
            // current list unchanged.
            if (it.length < 3)
                return@listen
            viewModel?.searchFriend(it)
        }
        btn_clear.setOnClickListener {
            txt_search.text.clear()
            // Redraws from the cached list rather than asking the view model again.
            loadRecentFriends()
        }
        btn_send_by_email.setOnClickListener {
            val email = txt_search.text.toString()
            // The raw search text doubles as the email; invalid input gets a locally built error
            // shown as a snackbar.
            if (email.isValidEmail()) {
                router.sendEmail(email, ticketId)
            } else {
                showSnackAlert(APIError.Builder()
                        .setMessage(resources.getString(R.string.invalid_email)).build())
            }
        }
        transfer_main.setOnClickListener{ hideKeyboard() }
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
        // after the keyboard closes.
        transferlist_recycler.setOnTouchListener { _, _ ->
            KeyboardHelper.dismiss(this, transferlist_recycler)
            return@setOnTouchListener false
        }
    }

    private fun hideKeyboard() {
        KeyboardHelper.dismiss(this, transfer_main)
    }

    private fun setupRecyclerAdapterAsGrid() {
        gridAdapter = RecentTransferAdapter { transfer(it) }
        // Removing first keeps repeated grid setups from stacking the spacing decoration.
        transferlist_recycler.removeItemDecoration(itemDecoration)
        transferlist_recycler.addItemDecoration(itemDecoration)
        // Grid of four columns, with span sizes supplied by setSpanSizeWithHeader.
        transferlist_recycler.layoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = setSpanSizeWithHeader(4)
        }
        transferlist_recycler.adapter = gridAdapter
        gridAdapterConfigured = true
        linearAdapterConfigured = false
    }

    private fun setupRecyclerAdapterAsLinear() {
        linearAdapter = TransferAdapter { transfer(it) }
        // List mode drops the horizontal spacing used by the grid.
        transferlist_recycler.removeItemDecoration(itemDecoration)
        transferlist_recycler.layoutManager = LinearLayoutManager(this)
        transferlist_recycler.adapter = linearAdapter
        gridAdapterConfigured = false
        linearAdapterConfigured = true
    }

    private fun transfer(user: UserSimpleData) {
        // Null name, email or picture is passed on as an empty string.
        val view = createUserTransferView(this, user.id.toString(), user.name ?: "", user.email
                ?: "", user.picture ?: "")
        // The trailing lambda sends the user and the current ticketId through the router.
        AlertDialog.Builder(this).positiveNegative(
                getString(R.string.confirm_ticket_transfer),
                null,
                view,
                getString(R.string.confirm),
                getString(R.string.cancel),
                { router.sendUserData(user, ticketId) })
                .show()
    }

    private fun setupObservers() {
        viewModel?.typeAdapter?.getDistinct()?.observe(this, Observer { type ->
            if (type == TypeAdapter.LINEAR)
                setupRecyclerAdapterAsLinear()
            else
                setupRecyclerAdapterAsGrid()
        })
        viewModel?.recentTransfers?.observe(this, Observer { transferList ->
            progressDialog.hide()
            // Cached here so the clear button can restore this list later.
            this.recentFriends = transferList
            loadRecentFriends()
        })
        viewModel?.friendList?.observe(this, Observer { searchList ->
            progressDialog.hide()
            when {
                // A null or empty search result hides the recycler and shows the no-results view.
                searchList.isNullOrEmpty() -> showNoResultsView()
                else -> {
                    // Switches to the list only when it is not already active, keeping the
                    // existing adapter otherwise.
                    if (!linearAdapterConfigured)
                        setupRecyclerAdapterAsLinear()
                    showRecycler()
                    linearAdapter?.loadSearchList(searchList)
                }
            }

        })
        viewModel?.apiError?.getDistinct()?.observe(this, Observer {
            progressDialog.hide()
            showSnackAlert(it)
        })
        viewModel?.connectionError?.getDistinct()?.observe(this, Observer {
            // A false value is ignored, including leaving the progress dialog open.
            if (!it) return@Observer
            progressDialog.hide()
            showSnackAlert(APIError.Builder()
                    .setMessage(resources.getString(R.string.no_internet_connection)).build())
        })
    }

    private fun loadRecentFriends() {
        when {
            // An empty recent list shows the empty-search layout instead of the grid.
            recentFriends.isNullOrEmpty() -> showEmptyView()
            else -> {
                if (!gridAdapterConfigured)
                    setupRecyclerAdapterAsGrid()
                showRecycler()
                gridAdapter?.loadRecentTransfers(recentFriends)
            }
        }
    }

    private fun showRecycler() {
        transferlist_recycler.visibility = View.VISIBLE
        view_no_results.visibility = View.GONE
        layout_empty_search.visibility = View.GONE
    }

    private fun showEmptyView() {
        // INVISIBLE keeps the recycler's space in the layout, unlike GONE.
        transferlist_recycler.visibility = View.INVISIBLE
        view_no_results.visibility = View.GONE
        layout_empty_search.visibility = View.VISIBLE
    }

    private fun showNoResultsView() {
        transferlist_recycler.visibility = View.INVISIBLE
        view_no_results.visibility = View.VISIBLE
        layout_empty_search.visibility = View.GONE
    }

    private fun showSnackAlert(error: APIError) {
        // If the helper returns null, no snackbar is shown.
        snackHelper.createCustomSnackbar(coordinator_snackbar, error.title, error.message)
                ?.show()
    }

    override fun onBackPressed() {
        // Sets the cancellation result before finishing so the caller receives it.
        setResult(TRANSFER_CANCELLED)
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit animation with a slide out to the bottom.
        overridePendingTransition(R.anim.static_anim, R.anim.slide_out_bottom)
    }
}
