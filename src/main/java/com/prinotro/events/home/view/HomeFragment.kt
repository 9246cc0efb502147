/*
 * Shows a home screen with a highlights carousel and a list of events, both fed by HomeVM through
 * LiveData. onViewCreated wires the header, click listeners, recyclers and observers, then asks
 * the view model for the user's location. The locationUpdated observer starts a refresh, and its
 * results come back through highlightItems and homeItems. A shared progress indicator is shown
 * before each refresh or location change and hidden when items, a connection error or an unchanged
 * location arrive. The carousel auto-scrolls only between onResume and onPause.
 */
package com.prinotro.events.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import com.prinotro.base.ServiceManager
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.helpers.positiveNegativeAlert
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.navigation.DeepLinkNavigator
import com.prinotro.base.navigation.SafeNavigator
import com.prinotro.base.router.helper.openUrl
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.design.helper.setVisible
import com.prinotro.events.R
import com.prinotro.events.databinding.FragmentHomeBinding
import com.prinotro.events.home.helper.CarouselRecyclerHelper
import com.prinotro.events.home.model.repository.EventListRepository
import com.prinotro.events.home.model.repository.HomeRepository
import com.prinotro.events.home.viewModel.HomeVM
import com.prinotro.events.home.viewModel.HomeVMFactory
import com.prinotro.events.location.LocationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every view access uses safe calls and
     * does nothing while no view exists.
     */
    private var binding: FragmentHomeBinding? = null
    private val locationHandler = LocationHandler(this)

    /**
     * The factory lambda runs only when viewModel is first read. Here that happens in
     * onViewCreated, so context is available to the preference and Firebase helpers.
     */
    private val viewModel: HomeVM by viewModels {
        val homeRepository = HomeRepository(ServiceManager.getService().v2.home, ServiceManager.getService().v2.highlights)
        val eventsRepository = EventListRepository(ServiceManager.getService().v2.search)

        HomeVMFactory(
            locationHandler = locationHandler,
            preferences = PreferencesHelper(context),
            firebaseHelper = FirebaseHelper(context),
            dispatcher = Dispatchers.IO,
            homeRepository = homeRepository,
            eventListRepository = eventsRepository,
        )
    }

    private val eventAdapter = EventListAdapter()
    private val highlightsAdapter = HighlightsAdapter()

    /**
     * Takes the fragment's lifecycleScope, not the view's, so its coroutines outlive a destroyed
     * view until the fragment itself is destroyed.
     */
    private val carouselHelper: CarouselRecyclerHelper = CarouselRecyclerHelper(lifecycleScope)

    /**
     * Lazy because findNavController needs the fragment to be in a navigation host, which is only
     * certain once the view exists.
     */
    private val safeNavigator: SafeNavigator by lazy {
        val navigator = DeepLinkNavigator(findNavController())
        return@lazy SafeNavigator(navigator)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        carouselHelper.stopAutomaticScroll()
    }

    override fun onResume() {
        super.onResume()
        carouselHelper.startAutomaticScroll()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Exceptions that SafeNavigator catches while navigating are passed to the view model for
        // logging.
        safeNavigator.setExceptionHandlerAction {
            viewModel.logCaughtException(it)
        }

        // Adapters and listeners are set up before the observers and the location request, so the
        // first results always find a ready list.
        setupHeader()
        setupListeners()
        setupRecycler()
        setupObservers()

        askForUserLocation()
    }

    private fun setupHeader() {
        binding?.header?.setHeader(
            city = getLocationName(),
            onEditLocationClick = ::changeLocation
        )
    }

    private fun setupListeners() {
        binding?.viewEmptyEventList?.btnChangeLocation?.setOnClickListener {
            changeLocation()
        }

        binding?.viewNoConnection?.btnTryAgain?.setOnClickListener {
            refreshHome()
        }
    }

    private fun setupRecycler() {
        // Receives null if the binding is already gone.
        carouselHelper.setupRecyclerViewReference(
            binding?.highlightsRecycler,
            highlightsAdapter
        )

        // The view model parses the link and calls one of these callbacks. In detailsNavigation,
        // if both id and slug are non-null, both navigations run.
        highlightsAdapter.setHighlightClickListener { link ->

            viewModel.routeHighlightNavigation(
                link = link,
                categoryNavigation = { slug ->
                    safeNavigator.navigateToEventList(slug)
                },
                searchNavigation = { q ->
                    safeNavigator.navigateToSearch(q)
                },
                detailsNavigation = { id, slug ->
                    id?.let { safeNavigator.navigateToEventDetails(it) }
                    slug?.let { safeNavigator.navigateToEventDetails(it) }
                },
                walletNavigation = {
                    safeNavigator.navigateToWallet()
                },
                webNavigation = {
                    openUrl(this, it)
                }
            )
        }

        eventAdapter.setEventClickListener { event ->
            safeNavigator.navigateToEventDetails(event.id)
        }

        eventAdapter.setSeeAllClickListener { category ->
            safeNavigator.navigateToEventList(category.slug)
        }

        // Makes the carousel settle on the nearest item after a fling.
        val carouselSnapHelper = LinearSnapHelper()
        carouselSnapHelper.attachToRecyclerView(binding?.highlightsRecycler)
        binding?.highlightsRecycler?.adapter = highlightsAdapter
        binding?.highlightsRecycler?.addOnScrollListener(carouselHelper.scrollListener)
        binding?.eventsRecycler?.adapter = eventAdapter
    }

    private fun setupObservers() {
        viewModel.highlightItems.observe(viewLifecycleOwner) { highlights ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Passing false for hasNoConnection means a successful load hides the carousel
                // only when it is empty.
                setHighlightViewsVisibility(highlights.isEmpty(), false)
                highlightsAdapter.setItems(highlights)
            }
        }

        viewModel.homeItems.observe(viewLifecycleOwner) { eventsList ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The loading placeholder stays visible until the first event list arrives.
                binding?.viewLoading?.root?.visibility = View.GONE
                setEventViewsVisibility(eventsList.isEmpty(), false)
                eventAdapter.setHomeItems(eventsList)
                getProgress().hide()
            }
        }

        // Reload only when the location changed or nothing has been loaded yet
        viewModel.locationUpdated.observe(viewLifecycleOwner) { loading ->
            if (loading || eventAdapter.itemCount <= 0) {
                // The header is updated before reloading, so the new city shows while the progress
                // indicator runs.
                binding?.header?.updatePlace(getLocationName())
                refreshHome()
            } else {
                // The location is unchanged and events are already shown, so there is nothing to
                // reload.
                getProgress().hide()
            }
        }

        // Only true opens the dialog; false or null is ignored.
        viewModel.locationNotFounded.observe(viewLifecycleOwner) { isLocationNotFounded ->
            if (isLocationNotFounded == true) showLocationNotFoundedWarning()
        }

        // Both sections are treated as empty. If connectionError is true, only the no-connection
        // view shows; if false, the empty-list view shows.
        viewModel.connectionError.observe(viewLifecycleOwner) { connectionError ->
            setEventViewsVisibility(true, connectionError)
            setHighlightViewsVisibility(true, connectionError)
            getProgress().hide()
        }
    }

    /**
     * At most one of the three views is visible. For example, (false, false) shows only the
     * recycler, and (true, true) shows only the no-connection view.
     */
    private fun setEventViewsVisibility(listIsEmpty: Boolean, hasNoConnection: Boolean) {
        binding?.viewNoConnection?.root?.setVisible(hasNoConnection)
        binding?.eventsRecycler?.setVisible(!listIsEmpty && !hasNoConnection)
        binding?.viewEmptyEventList?.root?.setVisible(listIsEmpty && !hasNoConnection)
    }

    private fun setHighlightViewsVisibility(listIsEmpty: Boolean, hasNoConnection: Boolean) {
        binding?.highlightsRecycler?.setVisible(!listIsEmpty && !hasNoConnection)
    }

    private fun askForUserLocation() {
        viewModel.getUserLocation()
    }

    /**
     * May be null when no location is known yet, and the header receives it as is.
     */
    private fun getLocationName(): String? {
        return viewModel.getCurrentLocation()
    }

    /**
     * The progress indicator is hidden later by the homeItems or connectionError observer.
     */
    private fun refreshHome() {
        getProgress().show()
        viewModel.refresh()
    }

    private fun changeLocation() {
        getProgress().show()
        viewModel.changeLocation()
    }

    /**
     * Nothing is shown if the fragment has no context. Unlike changeLocation(), the positive
     * action does not show the progress indicator first.
     */
    private fun showLocationNotFoundedWarning() {
        context?.let { ctx ->
            ctx.positiveNegativeAlert(
                message = getString(R.string.location_not_founded),
                positiveString = getString(R.string.choose_location_manually),
                positiveAction = {
                    viewModel.changeLocation()
                },
                negativeString = getString(R.string.cancel),
                negativeAction = {
                    viewModel.refresh()
                }
            )?.show()
        }
    }
}
