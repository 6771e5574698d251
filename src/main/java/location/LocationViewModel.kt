package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.config.ResourceUtils
import app.geocode.NearestStationLocator
import app.location.LocationTracker
import app.logging.Logger
import app.permission.PermissionRequester
import by.rw.client.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Location of the user and the region derived from it: asks for the location permission, runs the
 * fused location updates of [locationTracker] while a screen wants them, and stores the region of
 * the nearest regional centre ([locationUseCase]) as the user's region. Where the fused client
 * can't serve (a device without Google Play services), the location comes from the device's own
 * location providers (LocationManager).
 */
class LocationViewModel(
    val locationTracker: LocationTracker,
    val locationUseCase: NearestStationLocator,
    val permissionHelper: PermissionRequester
) : ViewModel() {

    /** The permission helper also shows the info dialogs of this screen part. */
    val dialogManager: PermissionRequester get() = permissionHelper

    /** True while location updates are requested. */
    val locationLiveData = MutableLiveData<Boolean>(false)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let(::onLocation)
        }
    }

    /** The device's own location updates, used when the fused client fails. */
    private val deviceListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = onLocation(location)
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) = Unit
        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit
    }

    private val deviceLocations: LocationManager?
        get() = locationTracker.context.getSystemService(LocationManager::class.java)

    /** Asks for the fine location permission (request 1345); the answer goes to [callback]. */
    fun checkLocationPermission(activity: Activity, callback: PermissionRequester.PermissionCallback) {
        permissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, callback, LOCATION_REQUEST_CODE)
    }

    /**
     * The start-up request: while location updates are switched on the permission is checked,
     * otherwise (a region chosen by hand) it counts as denied.
     */
    fun requestLocation(activity: Activity, callback: PermissionRequester.PermissionCallback) {
        if (locationTracker.listener.isReceivingLocationUpdates()) {
            checkLocationPermission(activity, callback)
        } else {
            callback.onPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /** Starts the updates when they are switched on and the permission is granted. */
    @SuppressLint("MissingPermission")
    fun startUpdates() {
        if (!locationTracker.listener.isReceivingLocationUpdates() || !isPermissionGranted()) return
        locationTracker.locationClient.requestLocationUpdates(locationTracker.locationRequest, locationCallback, Looper.getMainLooper())
            .addOnFailureListener { startDeviceUpdates() }
        locationLiveData.value = true
    }

    fun stopUpdates() {
        locationTracker.locationClient.removeLocationUpdates(locationCallback)
        deviceLocations?.removeUpdates(deviceListener)
        locationLiveData.value = false
    }

    /** The device's last known location first, then its updates, from each enabled provider. */
    @SuppressLint("MissingPermission")
    private fun startDeviceUpdates() {
        val manager = deviceLocations ?: return
        if (locationLiveData.value != true) return
        lastDeviceLocation()?.let(::onLocation)
        for (provider in manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, locationTracker.locationRequest.fastestInterval, 0f, deviceListener, Looper.getMainLooper())
        }
    }

    @SuppressLint("MissingPermission")
    private fun lastDeviceLocation(): Location? = deviceLocations?.let { manager ->
        manager.getProviders(true).mapNotNull(manager::getLastKnownLocation).maxByOrNull { it.time }
    }

    fun startLocationUpdates() = startUpdates()

    fun stopLocationUpdates() = stopUpdates()

    /** Defines the region once from the last known location, when updates are on and allowed. */
    @SuppressLint("MissingPermission")
    fun loadRegions() {
        if (!locationTracker.listener.isReceivingLocationUpdates() || !isPermissionGranted()) return
        locationTracker.locationClient.lastLocation.addOnSuccessListener { location: Location? -> location?.let(::onLocation) }
            .addOnFailureListener { lastDeviceLocation()?.let(::onLocation) }
    }

    /** The location rationale; [onConfirm] runs when the user accepts it. */
    fun showLocationRationale(manager: FragmentManager, onConfirm: () -> Unit) =
        showRationaleDialog(manager, ResourceUtils.getString(R.string.info_location_rationale), onConfirm)

    /** The rationale of the start-up permissions; [onConfirm] runs when the user accepts it. */
    fun showRationale(manager: FragmentManager, onConfirm: () -> Unit) =
        showRationaleDialog(manager, ResourceUtils.getString(R.string.info_permissions_rationale), onConfirm)

    fun withPermissionRationale(manager: FragmentManager, onConfirm: () -> Unit) = showLocationRationale(manager, onConfirm)

    override fun onCleared() {
        stopUpdates()
    }

    private fun showRationaleDialog(manager: FragmentManager, text: String, onConfirm: () -> Unit) {
        val builder = dialogManager.createInfoDialogBuilder()
        builder.dialog.info = text
        builder.dialog.listener = object : by.syvetia.railwayclient.utils.dialogs.InfoDialog.OnConfirmListener {
            override fun onConfirm() = onConfirm()
        }
        dialogManager.showInfoDialog(builder, manager)
    }

    private fun isPermissionGranted() = ContextCompat.checkSelfPermission(
        locationTracker.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun onLocation(location: Location) {
        locationTracker.locationLiveData.value = location
        val region = locationUseCase.nearestStation(location)
        Logger.info(this, "New region defined. $location")
        locationUseCase.repository.preferences.putString(REGION_KEY, region.name)
    }

    companion object {
        const val LOCATION_REQUEST_CODE = 1345
        private const val REGION_KEY = "region_of_user_location"
    }

    /** The locator that keeps the region; the region picker writes its flags through it. */
    val locationRepository: NearestStationLocator get() = locationUseCase

    /** A new location of the user, as the dispatchers hand it over (ObserverDispatcher2 kind 2). */
    fun onLocationChanged(location: Location) = onLocation(location)
}
