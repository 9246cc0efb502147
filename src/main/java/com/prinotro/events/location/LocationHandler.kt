/*
 * Finds the user's state-level Location either from the device's last known position or from a
 * picker activity, and reports it through the callback set with setInterfaceCallback. getLocation
 * checks location permissions, asks for them through requestPermissions when both are missing, and
 * retries once a grant comes back. It then reads the fused provider's last location,
 * reverse-geocodes it on a worker thread in proceedWithLocation, and matches the address's admin
 * area against the bundled state list. selectLocation instead opens the picker and returns its
 * parcelled Location. Both launchers are registered as fields, so the handler must be constructed
 * before the fragment is started.
 */
package com.prinotro.events.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationServices
import com.prinotro.base.helpers.navigation.ACTIVITY_LOCATION
import com.prinotro.events.location.helper.LOCALE_COUNTRY_DEFAULT
import com.prinotro.events.location.helper.LOCALE_LANGUAGE_DEFAULT
import com.prinotro.events.location.helper.LOCATION_RESULT_DATA
import com.prinotro.events.location.helper.contractHelper
import com.prinotro.events.location.helper.getLocationByName
import com.prinotro.events.location.helper.getLocationList
import com.prinotro.events.location.model.Location
import com.prinotro.events.location.model.LocationActivityResponse
import com.prinotro.events.location.model.LocationFailType
import com.prinotro.events.location.model.LocationHandlerInterface
import java.io.IOException
import java.util.Locale

class LocationHandler(private val fragment: Fragment) {

    /**
     * Every outcome goes through this; while it is null, results and failures are dropped
     * silently.
     */
    private var handlerInterface: LocationHandlerInterface? = null

    /**
     * Carries results from proceedWithLocation, which runs on a worker thread, back to the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setInterfaceCallback(handlerInterface: LocationHandlerInterface) {
        this.handlerInterface = handlerInterface
    }

    private val locationContract: ActivityResultContract<Bundle?, LocationActivityResponse> =
        contractHelper(ACTIVITY_LOCATION)

    private val permissionsContract = ActivityResultContracts.RequestMultiplePermissions()

    /**
     * Any result code other than RESULT_OK, including a back press, reports CANCELLED; an OK
     * result without the extra falls back to Location.default().
     */
    private val startLocationActivity: ActivityResultLauncher<Bundle?> = fragment.registerForActivityResult(locationContract) {
        if (it.status != Activity.RESULT_OK) {
            handlerInterface?.failure(LocationFailType.CANCELLED)
            return@registerForActivityResult
        }

        val extraData = it.intent?.extras?.getParcelable<Location>(LOCATION_RESULT_DATA) ?: Location.default()

        handlerInterface?.success(extraData)
    }

    private val requestPermissions = fragment.registerForActivityResult(permissionsContract) { permissions ->
        val coarseLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val fineLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

        // At least one permission must be granted here; otherwise PERMISSION_DENIED is reported and
        // it does not ask again.
        if (!fineLocationGranted && !coarseLocationGranted) {
            handlerInterface?.failure(LocationFailType.PERMISSION_DENIED)
            return@registerForActivityResult
        }

        // After a grant, getLocation re-checks permissions, finds one granted, and goes straight
        // to reading the location.
        getLocation()
    }

    private fun requestLocationPermissions() {
        val permissionRequest = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        requestPermissions.launch(permissionRequest)
    }

    private fun proceedWithLocation(location: android.location.Location) {
        val locale = Locale(LOCALE_LANGUAGE_DEFAULT, LOCALE_COUNTRY_DEFAULT)
        // A null here means getGeoLocation has already posted an OTHER failure, so nothing more is
        // reported.
        val geoLocation = getGeoLocation(Geocoder(fragment.context, locale), location) ?: return
        // Only the first address is used, and the area is null when geocoding found nothing.
        val userLocation = geoLocation.firstOrNull()?.adminArea
        // With no context or no name match, state stays null and NOT_FOUNDED is sent; for example,
        // an empty geocoder result gives a null area, which equals no name.
        val state = fragment.context?.let {
            getLocationList(it).getLocationByName(userLocation)
        }

        if (state == null) {
            mainHandler.post { handlerInterface?.failure(LocationFailType.NOT_FOUNDED) }
            return
        }

        mainHandler.post { handlerInterface?.success(state) }
    }

    /**
     * Asks for at most one address, and a null from the geocoder becomes an empty list so the
     * caller treats it as no match. IllegalArgumentException (coordinates out of range) and
     * IOException (geocoder unavailable) are posted as OTHER, and null is returned.
     */
    private fun getGeoLocation(geoCoder: Geocoder, location: android.location.Location): MutableList<Address>? {
        return try {
            geoCoder.getFromLocation(location.latitude, location.longitude, 1) ?: mutableListOf()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { handlerInterface?.failure(LocationFailType.OTHER, e) }
            null
        } catch (e: IOException) {
            mainHandler.post { handlerInterface?.failure(LocationFailType.OTHER, e) }
            null
        }
    }

    /**
     * Gets the user's last known location and reports the matching state to the callback
     */
    fun getLocation() {
        // Without a context, such as when the fragment is detached, the call does nothing and no
        // callback fires.
        fragment.context?.let {
            // These values are true when a permission is missing, so the request is made only when
            // neither coarse nor fine location is granted.
            val coarseLocationPermission = ActivityCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            val fineLocationPermission = ActivityCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED

            if (coarseLocationPermission && fineLocationPermission) {
                requestLocationPermissions()
                return
            }

            val client = LocationServices.getFusedLocationProviderClient(it)

            // The last known location can be null, for example when location is off or no fix is
            // cached; that case is reported as LOCATION_DISABLED.
            client.lastLocation
                .addOnSuccessListener { location: android.location.Location? ->
                    if (location == null) {
                        handlerInterface?.failure(LocationFailType.LOCATION_DISABLED)
                        return@addOnSuccessListener
                    }

                    // Geocoder.getFromLocation blocks on I/O, so it runs off the main thread, and
                    // each call starts a new thread.
                    Thread { proceedWithLocation(location) }.start()
                }
                .addOnCanceledListener {
                    handlerInterface?.failure(LocationFailType.CANCELLED)
                }
                .addOnFailureListener { exception ->
                    handlerInterface?.failure(LocationFailType.OTHER, exception)
                }
        }
    }

    fun selectLocation() {
        // Null input means the picker is started without extras.
        startLocationActivity.launch(null)
    }

}
