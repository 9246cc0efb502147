/*
 * Shows one event's details. It reads an event id or slug from the navigation arguments and hands
 * both to a view model built by a factory, then observes the view model's LiveData streams to fill
 * in the text, poster, map, sessions carousel, shop buttons, ticket count and error messages. The
 * embedded map view gets its lifecycle calls forwarded by hand from the fragment's callbacks. The
 * binding exists only between onCreateView and onDestroyView, so every access to it goes through a
 * null-safe call. Motion layout progress is saved to the view model on pause and restored on
 * resume, and all navigation goes through the router.
 */
package com.prinotro.events.eventDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearSnapHelper
import coil.Coil
import coil.request.ImageRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.fragment.FragmentBackStack
import com.prinotro.base.helpers.positiveNegativeAlert
import com.prinotro.base.helpers.setTextAsHtml
import com.prinotro.base.helpers.setTextOrHide
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.helpers.simpleAlert
import com.prinotro.base.helpers.viewAnimation.hideFading
import com.prinotro.design.helper.setVisible
import com.prinotro.events.R
import com.prinotro.events.databinding.FragmentEventDetailsBinding
import com.prinotro.events.eventDetails.helpers.Animation
import com.prinotro.events.eventDetails.helpers.Image
import com.prinotro.events.eventDetails.helpers.applyButtonBehavior
import com.prinotro.events.eventDetails.helpers.forceButtonBehavior
import com.prinotro.events.eventDetails.helpers.setMotionLayoutListener
import com.prinotro.events.eventDetails.model.EventAttributes
import com.prinotro.events.eventDetails.model.EventDetails
import com.prinotro.events.eventDetails.model.EventDetailsRepository
import com.prinotro.events.eventDetails.router.EventDetailsRouter
import com.prinotro.events.eventDetails.viewModel.EventDetailsVM
import com.prinotro.events.eventDetails.viewModel.EventDetailsVMFactory
import kotlinx.coroutines.Dispatchers

class EventDetailsFragment : BaseFragment() {

    private val backStack: FragmentBackStack = FragmentBackStack(this)
    /**
     * Parsed once, on first use. Missing arguments and the -1 value both become null, so the
     * factory never receives the sentinel.
     */
    private val eventId by lazy {
        val eventId = arguments?.let { EventDetailsFragmentArgs.fromBundle(it) }?.eventId
        // -1 marks a missing event id
        if (eventId == -1) null else eventId
    }
    private val eventSlug by lazy {
        arguments?.let { EventDetailsFragmentArgs.fromBundle(it) }?.eventSlug
    }
    /**
     * The view model is created on first access with the IO dispatcher, both identifiers, a new
     * repository and a preferences helper.
     */
    private val viewModel: EventDetailsVM by viewModels {
        EventDetailsVMFactory(
            Dispatchers.IO,
            eventId,
            eventSlug,
            EventDetailsRepository(),
            PreferencesHelper(context)
        )
    }
    private val router by lazy {
        EventDetailsRouter(this)
    }
    private val sessionsAdapter = EventSessionsAdapter()
    /**
     * This is non-null only while the view exists. It is internal, so other code in the module can
     * reach it.
     */
    internal var binding: FragmentEventDetailsBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEventDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        backStack.create()
        // Restores the state that onPause saved to the view model, so transition progress survives
        // a recreated view.
        viewModel.restoreMotionLayoutState(binding?.motionLayoutEventDetails)
        binding?.mapEventLocation?.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding?.mapEventLocation?.onStart()
    }

    override fun onStop() {
        // The map is stopped before super.onStop, the mirror of onStart, where it starts after
        // super.
        binding?.mapEventLocation?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map view is destroyed before the binding is cleared, because afterwards it can no
        // longer be reached.
        binding?.mapEventLocation?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.saveMotionLayoutState(binding?.motionLayoutEventDetails)
        binding?.mapEventLocation?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        backStack.destroy()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must get onCreate before any getMapAsync call, and those calls come from
        // the observers registered below.
        binding?.mapEventLocation?.onCreate(savedInstanceState)

        // Listeners and the sessions adapter are set up before the observers, so the first
        // delivered values find them in place.
        configureMotionLayout()
        configureSessionsRecycler()
        setupObservers()

        binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun configureMotionLayout() {
        // Two callbacks are passed to the motion listener, and both steer the bottom shop button
        // through the force and apply helpers.
        setMotionLayoutListener(binding?.motionLayoutEventDetails,
            { forceButtonBehavior(it, binding?.btnBottomShop) },
            { applyButtonBehavior(it, binding?.btnBottomShop) })
    }

    private fun configureSessionsRecycler() {
        binding?.eventDetailsSessionsRecycler?.adapter = sessionsAdapter
        // The snap helper settles the sessions list on the item nearest the centre after a fling.
        LinearSnapHelper().apply {
            attachToRecyclerView(binding?.eventDetailsSessionsRecycler)
        }
    }

    private fun setupObservers() {
        // On each emission the loading view fades out, then the text, map, sessions and share
        // action are refreshed; the map and address click listeners are registered again each
        // time.
        viewModel.eventDetails.observe(viewLifecycleOwner, Observer { eventDetails ->
            binding?.viewLoading?.hideFading(Animation.HIDE_DURATION)
            setupDetails(eventDetails)
            setupEventLocation(eventDetails.title, eventDetails.address)
            setupEventSessions(eventDetails.sessions)
            setupShareButtonAction(eventDetails.link)
        })

        viewModel.eventPoster.observe(viewLifecycleOwner, Observer { imgUrl ->
            binding?.imgEventPoster?.run {
                val loader = Coil.imageLoader(context)
                // The request targets the poster view and shows the default poster until the image
                // arrives. The second crossfade call sets the fade duration.
                val request = ImageRequest.Builder(context)
                        .data(imgUrl)
                        .target(this)
                        .placeholder(R.drawable.default_poster_white)
                        .crossfade(true)
                        .crossfade(Image.FADE_DURATION)
                        .build()

                loader.enqueue(request)
            }
        })

        viewModel.eventAttributes.observe(viewLifecycleOwner, Observer { eventAttributes ->
            setupAttributes(eventAttributes)
        })

        viewModel.shopButtonAttrs.observe(viewLifecycleOwner, Observer { shopButtonAttrs ->
            listOf(binding?.btnTopShop, binding?.btnBottomShop).forEach {
                it?.text = getString(shopButtonAttrs.stringRes)
                it?.isEnabled = shopButtonAttrs.enabled
            }
        })

        viewModel.shopButtonAction.observe(viewLifecycleOwner, Observer { event ->
            setupShopButtonAction(event.details)
        })

        viewModel.totalTickets.observe(viewLifecycleOwner, Observer { ticketsAmount ->
            binding?.txtTotalPurchasedTickets?.run {
                // The count picks the plural form and also fills the number, so 1 uses the
                // singular form and 3 yields the plural text with "3". The view is shown only
                // after the first value arrives.
                text = resources.getQuantityString(R.plurals.total_purchased_tickets, ticketsAmount, ticketsAmount)
                visibility = View.VISIBLE
            }
        })

        viewModel.error.observe(viewLifecycleOwner, Observer { errorRes ->
            context?.simpleAlert(
                message = getString(errorRes)
            )?.show()
        })

        // The emitted value is ignored. distinctUntilChanged means the snackbar appears only when
        // the value differs from the previous one, not on repeated equal emissions.
        viewModel.connectionError.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            getSnackbar()
                    .createCustomSnackbar(
                        parent = binding?.coordinatorSnackbar,
                        message = getString(R.string.no_internet_connection))
                    ?.show()
        })
    }

    private fun setupDetails(eventDetails: EventDetails) {
        binding?.apply {
            txtEventTitle.text = eventDetails.title
            // The title goes to both title views, the second being the wrapped variant.
            txtEventTitleWrapped.text = eventDetails.title
            txtPlannerName.setTextOrHide(eventDetails.plannerName)
            txtAddressName.setTextOrHide(eventDetails.address?.name)
            txtAddressStreet.setTextOrHide(eventDetails.address?.street)
            txtAddressCityState.setTextOrHide(eventDetails.address?.place)
            txtEventDetailsDescription.setTextAsHtml(eventDetails.description)
        }
    }

    private fun setupEventLocation(
            eventName: String?,
            address: EventDetails.Address?,
    ) {
        // With no address or no coordinates the camera falls back to 0.0, 0.0 at zoom 16.
        val latitude = address?.latitude ?: 0.0
        val longitude = address?.longitude ?: 0.0
        val latLong = LatLng(latitude, longitude)
        val zoom = 16f
        val cameraPosition = CameraUpdateFactory
                .newLatLngZoom(latLong, zoom)

        binding?.mapEventLocation?.getMapAsync {
            it.moveCamera(cameraPosition)
            // Gestures are disabled, so the map acts as a static preview; a tap opens the location
            // through addressClickAction instead.
            it.uiSettings.setAllGesturesEnabled(false)
            // The map view is also resumed here, once the map is ready, so it draws with the
            // camera, marker and click listener in place.
            binding?.mapEventLocation?.onResume()
            it.addMarker(MarkerOptions().position(latLong))
            it.setOnMapClickListener {
                addressClickAction(eventName, address)
            }
        }

        binding?.viewAddress?.setOnClickListener {
            addressClickAction(eventName, address)
        }
    }

    private fun setupEventSessions(sessions: List<EventDetails.Session>?) {
        // The adapter loads the sessions first, so getFirstAvailable works on the new list when
        // choosing where to scroll.
        sessionsAdapter.loadSessions(sessions)
        binding?.eventDetailsSessionsRecycler?.scrollToPosition(
            sessionsAdapter.getFirstAvailable()
        )
    }

    private fun setupAttributes(eventAttributes: EventAttributes) {
        binding?.apply {
            txtDisclaimerTitle.setTextAsHtml(eventAttributes.disclaimer?.title)
            txtDisclaimerDescription.setTextAsHtml(eventAttributes.disclaimer?.description)
            // Trace: true shows the live icon and hides the planner and address; false does the
            // reverse; null hides all three, because null == false is false.
            imgLiveMode.setVisible(eventAttributes.liveEnabled ?: false)
            txtPlannerName.setVisible(eventAttributes.liveEnabled == false)
            viewAddress.setVisible(eventAttributes.liveEnabled == false)
        }
    }

    internal fun addressClickAction(
            eventName: String?,
            address: EventDetails.Address?,
    ) {
        // The map opening is tracked before the router runs. If no map app is found, a dialog
        // offers a map search on the store or cancel.
        viewModel.trackMapOpened(eventName)
        router?.openEventLocation(
            address = address,
            onAppMapNotFound = {
                context?.positiveNegativeAlert(
                    message = getString(R.string.app_map_not_found),
                    positiveString = getString(R.string.app_map_search),
                    positiveAction = { router?.openGoogleMarketMapSearch() },
                    negativeString = getString(R.string.app_map_cancel)
                )?.show()

            })
    }

    private fun setupShopButtonAction(eventDetails: EventDetails) {
        // Listeners are replaced on each emission, so clicks open the shop with the id from the
        // latest details.
        listOf(binding?.btnTopShop, binding?.btnBottomShop).forEach {
            it?.setOnClickListener {
                router?.openInEmbeddedShop(eventDetails.id)
            }
        }
    }

    private fun setupShareButtonAction(link: String?) {
        // The link is passed to the router unchanged, even when it is null.
        binding?.btnShare?.setOnClickListener {
            router?.shareEvent(link)
        }
    }
}
