/*
 * Shows a paged list of events for one category in the current place, and lets the user change
 * that place. Setup loads the place from the stored state, builds the adapter, reads the category
 * from the arguments and checks location permission. The observers then configure the view model
 * with the place and category. A new place comes from the location confirmation dialog or from the
 * picker result, and both paths go through updatePlace, which saves the place and requests events
 * again.
 */
package com.prinotro.events.ui.eventList

import android.app.Activity
import android.content.Intent
import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import com.prinotro.auth.R as AuthRes
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.helpers.verifyLocationPermissions
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.helper.setVisible
import com.prinotro.events.R
import com.prinotro.events.helpers.getPlace
import com.prinotro.events.model.Categories
import com.prinotro.events.model.Event
import com.prinotro.events.model.Place
import com.prinotro.events.router.EventListRouter
import com.prinotro.events.ui.eventList.adapter.EventPageAdapter
import com.prinotro.events.viewModel.EventListVM
import kotlinx.android.synthetic.main.fragment_event_list.*
import kotlinx.android.synthetic.main.fragment_event_list.view.*

class EventListFragment : BaseFragment<EventListVM>() {

    private lateinit var router: EventListRouter
    private var events: PagedList<Event>? = null
    private var selectedCategory: Categories = Categories.ALL
    // Set when an event is opened. On return, one paged-list emission is skipped in favour of the
    // cached events, and then the flag is cleared.
    private var showEvent = false

    // Starts as the default place and is replaced by the stored state's place or by a later choice
    // from location or the picker.
    private var place: Place = Place.default()

    private var pagedAdapter: EventPageAdapter? = null

    override val layout = R.layout.fragment_event_list

    override val toolbarLayout = R.id.events_header

    override fun setupVM() = ViewModelProviders.of(this).get(EventListVM::class.java)

    override fun setupPage(view: View) {
        super.setupPage(view)
        router = EventListRouter(this)

        context?.let {
            // With no stored state, an empty string is passed to getPlace.
            place = it.getPlace(preferences.currentState ?: "")
        }

        setupRecycler()
        getArgs()

        checkLocationPermissions()
    }

    private fun checkLocationPermissions() {
        // Once the user has been located, setup asks for neither the permission nor the location
        // again.
        if (preferences.userWasLocated) return

        activity?.let {
            it.verifyLocationPermissions(Runnable {
                getLocation()
            })
        }
    }

    private fun setupRecycler() {
        // Tapping an item marks showEvent so the loaded list is kept across the trip to the
        // details screen.
        pagedAdapter = EventPageAdapter {
            showEvent = true
            router.showEventDetails(it.id.toString())
        }

        view!!.eventList_recycler.adapter = pagedAdapter
        view!!.eventList_recycler.itemAnimator = null
    }

    private fun getArgs() {
        // The spinner shows only when nothing is loaded yet and the fragment is not returning from
        // details; the isSearching observer hides it.
        if (events == null && !showEvent) {
            progressDialog.show()
        }

        val args = arguments?.let { EventListFragmentArgs.fromBundle(it) }
        // Categories.find gets null when there are no arguments.
        selectedCategory = Categories.find(args?.category)
    }

    override fun setupActions(view: View) {
        super.setupActions(view)

        events_header.setHeader(selectedCategory.headerTitle?.let { getString(it) }, place.name) {
            router.navigateToPlaceList()
        }

        events_header.setCloseAction {
            router.goBack()
        }

        btn_search_places.setOnClickListener {
            router.navigateToPlaceList()
        }

    }

    override fun setupObservers(view: View) {
        super.setupObservers(view)

        // The view model gets the place abbreviation and category slug before its paged list is
        // observed.
        viewModel.config(place.abbr, selectedCategory.slug)

        viewModel.itemPagedList.observe(this, Observer {

            // Pages are dropped until the user has been located.
            if (!preferences.userWasLocated) {
                return@Observer
            }

            // Returning from details: the cached list is loaded again instead of the new one, and
            // the flag is reset so the next emission is taken as usual.
            if (events != null && showEvent) {
                showEvent = false
                pagedAdapter?.loadEvents(events!!)
                return@Observer
            }

            events = it
            pagedAdapter?.loadEvents(it)

            eventList_recycler.adapter = pagedAdapter
        })

        viewModel.isEmpty().getDistinct().observe(this, Observer {
            view_empty_event_list.setVisible(it)
        })

        sharedActivity.isLocationEnabled().observe(this, Observer {
            // A missing stored state counts as empty.
            val selectedState: String = preferences.currentState ?: ""

            // Both branches act only while no state is stored. Enabled location starts a lookup,
            // and disabled location sends the user to the picker.
            if (it && selectedState.isEmpty()) {
                getLocation()
            }

            if (!it && selectedState.isEmpty()) {
                router.navigateToPlaceList()
            }
        })

        viewModel.connectionError().observe(this, Observer { isError ->
            if (isError) {
                showSnack(message = getString(R.string.no_internet_connection))
            }
        })

        viewModel.isSearching().observe(this, Observer { isSearching ->
            if (!isSearching) {
                progressDialog.hide()
            }
        })
    }

    // Shows the spinner, renames the header, saves the place and requests events. The spinner is
    // hidden once isSearching reports false.
    private fun updatePlace(place: Place, category: String? = null) {
        progressDialog.show()

        events_header.updatePlace(place.name)

        viewModel.updateLocationPreferences(place)
        viewModel.sendRequest(place.abbr, category)
    }

    private fun getLocation() {
        // The first callback receives a state id when lookup succeeds. The second shows an error
        // snackbar when it fails.
        viewModel.getLocation(
            {
                showConfirmLocationDialog(it)
            },
            {
                showSnack(message = getString(R.string.location_error))
            }
        )
    }

    private fun showConfirmLocationDialog(stateId: Int) {
        // No dialog appears if the fragment has lost its context or no place matches the state id.
        val place = context?.getPlace(stateId) ?: return

        val message = String.format(getString(R.string.location_confirmation), place.nameWithPreposition)

        // "Yes" loads events for the detected place. The other button opens the picker.
        AlertDialog.Builder(context)
            .positiveNegative(
                message = message,
                positiveTitle = getString(AuthRes.string.yes),
                negativeTitle = getString(AuthRes.string.choose_place),
                positiveAction = {
                    updatePlace(place, selectedCategory.slug)
                },
                negativeAction = {
                    router.navigateToPlaceList()
                })
            .show()
    }

    private fun showSnack(
        title: String? = "",
        message: String,
        colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT) {

        // The snackbar may be null, so show is called only if one was created.
        val snack = snackHelper.createCustomSnackbar(
            view = coordinator_snackbar,
            title = title ?: "",
            message = message,
            colorSchema = colorSchema)

        snack?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {

            // Runs unless the picker was cancelled, but even a cancel proceeds while the user was
            // never located, so events still load for the current place. With no data, the
            // existing place is reused.
            if (resultCode != Activity.RESULT_CANCELED || !preferences.userWasLocated) {
                if (data != null) {
                    place = data.getParcelableExtra("selectedPlace")!!
                }

                updatePlace(place, selectedCategory.slug)
            }
        }
    }

}
