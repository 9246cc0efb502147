/*
 * Shows a paged, pull-to-refresh list of events, optionally limited to one category, under a
 * header that names the category and the current place. The view model owns the data and is built
 * by a factory from the location handler, preferences, repository and category slug. The fragment
 * only wires views to it and forwards user actions. Observers feed results into the paged adapter,
 * switch the empty view and the footer spinner, show a snackbar on connection errors, and reload
 * after a location change. Tapping an event opens its details through the router.
 */
package com.prinotro.events.eventList.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.design.helper.setVisible
import com.prinotro.events.R
import com.prinotro.events.databinding.FragmentEventListBinding
import com.prinotro.events.eventList.model.EventListRepository
import com.prinotro.events.eventList.router.EventListRouter
import com.prinotro.events.eventList.viewModel.EventListVM
import com.prinotro.events.eventList.viewModel.EventListVMFactory
import com.prinotro.events.location.LocationHandler
import com.prinotro.events.shared.view.FooterLoadingAdapter
import kotlinx.coroutines.Dispatchers

/**
 * Class responsible for handling all UI related on EventListFragment
 */
class EventListFragment : BaseFragment() {

    private var binding: FragmentEventListBinding? = null
    /**
     * Created together with the fragment and handed to the view model through the factory.
     */
    private val locationHandler = LocationHandler(fragment = this)
    /**
     * Null when the fragment opens without arguments; the slug goes to the view model as the
     * category, while the name is only shown as the header title.
     */
    private val categoryName: String? by lazy { arguments?.let { EventListFragmentArgs.fromBundle(it).categoryName } }
    private val categorySlug: String? by lazy { arguments?.let { EventListFragmentArgs.fromBundle(it).categorySlug } }
    private val router: EventListRouter by lazy { EventListRouter(this) }

    /**
     * The factory runs only when no view model exists yet for this fragment, so its dependencies
     * are built once per view model, not once per view.
     */
    private val viewModel: EventListVM by viewModels {
        EventListVMFactory(
            locationHandler = locationHandler,
            preferences = PreferencesHelper(context = context),
            dispatcher = Dispatchers.IO,
            repository = EventListRepository(),
            category = categorySlug,
            firebaseHelper = FirebaseHelper(context)
        )
    }

    /**
     * Adapters
     */
    private val pagedListAdapter = EventPagedListAdapter()
    /**
     * Placed after the event adapter in a ConcatAdapter, so its loading row sits below the last
     * event.
     */
    private val footerAdapter = FooterLoadingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEventListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupEmptyListView()
        setupRecyclerView()
        // Every observer uses viewLifecycleOwner, so observers are dropped with the view and not
        // duplicated when the view is recreated.
        setupVMObservers()
    }

    private fun setupHeader() {
        binding?.headerEventList?.setHeader(
            title = categoryName, city = locationName,
            onEditLocationClick = {
                viewModel.changeLocation()
            }
        )
        binding?.headerEventList?.setCloseAction {
            router.goBack()
        }
    }

    private fun setupEmptyListView() {
        binding?.viewEmptyEventList?.apply {
            btnChangeLocation.setOnClickListener {
                viewModel.changeLocation()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.swipeRefreshEventList?.apply {
            setColorSchemeResources(R.color.prinotro_blue)
            setOnRefreshListener {
                refreshEventList()
            }
        }

        pagedListAdapter.setOnClickListener {
            router.navigateToEventDetails(eventId = it.id)
        }
        binding?.recyclerEventList?.adapter = ConcatAdapter(pagedListAdapter, footerAdapter)
        binding?.recyclerEventList?.itemAnimator = null
    }

    private fun setupVMObservers() {
        viewModel.eventList.observe(viewLifecycleOwner, { result ->
            binding?.swipeRefreshEventList?.isRefreshing = false
            pagedListAdapter.submitEventList(result)
        })
        viewModel.listIsEmpty.observe(viewLifecycleOwner, { isEmpty ->
            binding?.viewEmptyEventList?.root?.setVisible(isEmpty)
        })
        viewModel.searching.getDistinct().observe(viewLifecycleOwner, { isSearching ->
            footerAdapter.setLoading(isLoading = binding?.swipeRefreshEventList?.isRefreshing == false && isSearching)
            // The empty view is hidden as soon as a search starts; listIsEmpty can show it again
            // once the result arrives.
            if (isSearching) binding?.viewEmptyEventList?.root?.visibility = View.GONE
        })
        viewModel.connectionError.getDistinct().observe(viewLifecycleOwner, {
            if (it) showConnectionErrorSnack()
        })
        // On a location change, the header gets the new place first and then a new request is
        // issued for it.
        viewModel.locationUpdated.getDistinct().observe(viewLifecycleOwner, { isLocationUpdated ->
            if (isLocationUpdated) {
                binding?.headerEventList?.updatePlace(locationName)
                refreshEventList()
            }
        })
    }

    /**
     * Read from the view model on each access, so the header gets the value current at that
     * moment.
     */
    private val locationName: String? get() = viewModel.getCurrentLocation()

    /**
     * Shared by pull-to-refresh and location updates.
     */
    private fun refreshEventList() = viewModel.updateRequest()

    private fun showConnectionErrorSnack() {
        getSnackbar().createCustomSnackbar(
            view = binding?.coordinatorSnackbar,
            message = getString(R.string.no_internet_connection)
        )?.show()
    }
}
