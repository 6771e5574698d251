/*
 * Shows a bottom sheet listing regions and applies the user's choice. It gets the same
 * activity-scoped RegionViewModel and LocationViewModel instances that the host activity uses.
 * Choosing a fixed region stops location updates, sets the stored updates flag to false, tracks an
 * analytics event, stores the region's name and closes the sheet. Choosing the current location
 * instead goes through the location view model's permission check, with this fragment as the
 * callback. A grant turns the flag on, restarts updates and closes the sheet, and a denial shows
 * an info dialog.
 */
package by.syvetia.railwayclient.presentation.more.settings.regionselection

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.FragmentUtils.Companion.withActivity
import app.model.Region
import app.region.RegionViewModel
import app.regionselection.RegionSelectionAdapter
import app.events.config.getResourceString
import analytics.events.ParamEvent
import app.logging.Logger.Companion.logError
import by.rw.client.databinding.BottomDialogRegionSelectionBinding as RegionSelectionBinding
import location.LocationViewModel
import location.LocationViewModelFactory
import app.permission.PermissionRequester

/**
 * Tags the permission request made from showRationale. onRequestPermissionsResult ignores results
 * that carry any other code.
 */
private const val REQUEST_CODE_ACCESS_FINE_LOCATION = 1345

class RegionSelectionBottomDialog : BottomSheetDialogFragment(),
    RegionSelectionAdapter.RegionSelectionListener,
    PermissionRequester.PermissionCallback {
    private val binding: RegionSelectionBinding by viewBinding(RegionSelectionBinding::bind)
    lateinit var settingsViewModel: RegionViewModel
    lateinit var locationViewModel: LocationViewModel

    /**
     * The sheet's view is inflated from its context's inflater rather than from the inflater it is
     * given.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RegionSelectionBinding.inflate(LayoutInflater.from(context), container, false).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Passing the host activity as the ViewModelProvider owner returns the instances that
        // SettingsActivity already holds, so state is shared with that screen.
        withActivity(this) { fragmentActivity: FragmentActivity ->
            settingsViewModel = ViewModelProvider(fragmentActivity).get(RegionViewModel::class.java)
            if (this::settingsViewModel.isInitialized) {
                with(binding.bottomDialogRegionSelectionRecyclerLayout.recycler) {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context)
                    // The adapter is rebuilt on every region emission, so the list always shows
                    // the latest region.
                    settingsViewModel.regionLiveData.observe(viewLifecycleOwner) { region ->
                        adapter = RegionSelectionAdapter(region, this@RegionSelectionBottomDialog)
                    }
                }
            }
            locationViewModel = ViewModelProvider(
                fragmentActivity,
                LocationViewModelFactory()
            ).get(LocationViewModel::class.java)
        }
        binding.closeButton.setOnClickListener {
            dialog?.cancel()
        }
    }

    override fun onRegionSelected(region: Region) {
        // Picking the current location does not close the sheet here. The sheet closes only in
        // onPermissionGranted.
        if (region == Region.CURRENT_LOCATION) {
            activity?.let { fragmentActivity ->
                locationViewModel.checkLocationPermission(fragmentActivity, this)
            } ?: logError(this, "No activity created for this Fragment")
        } else {
            // Location updates are stopped and the stored flag is cleared before the fixed region
            // is saved, so the flag no longer reports live tracking.
            locationViewModel.stopUpdates()
            locationViewModel.locationRepository.preferences.storage.putBoolean("receiving_location_updates", false)
            settingsViewModel.analyticsManager.track(ParamEvent.ChangedRegionEvent(region))
            // The region is stored under its enum constant name.
            settingsViewModel.preferences.storage.putString("region_of_user_location", region.name)
            requireDialog().cancel()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == REQUEST_CODE_ACCESS_FINE_LOCATION) {
            // An empty result, as from a cancelled request, gives null, so it never counts as a
            // grant. Only one permission is requested, so the first entry is that permission.
            val grantResult = grantResults.firstOrNull()
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted()
            }
        }
    }

    override fun requestSystemPermission(permission: String, requestCode: Int) {
    }

    override fun showRationale(permission: String) {
        // The rationale is shown through the child fragment manager. The supplied block requests
        // the permission from this fragment with its request code, so the result returns to
        // onRequestPermissionsResult.
        locationViewModel.withPermissionRationale(childFragmentManager) {
            requestPermissions(
                arrayOf(
                    permission
                ),
                REQUEST_CODE_ACCESS_FINE_LOCATION
            )
        }
    }

    override fun onPermissionGranted() {
        locationViewModel.apply {
            // Updates are stopped before the flag is set and they are started again, so a repeated
            // grant restarts them from a stopped state.
            stopUpdates()
            locationRepository.preferences.storage.putBoolean("receiving_location_updates", true)
            startUpdates()
        }
        requireDialog().cancel()
    }

    override fun onPermissionDenied(permission: String) {
        val manager = childFragmentManager
        val permissionHelper = locationViewModel.permissionHelper
        val builder = permissionHelper.createInfoDialogBuilder()
        // The info dialog's message is replaced with the text for a permission denied with "never
        // ask again".
        builder.dialog.message = getResourceString(R.string.info_location_permission_denied_with_never_ask)
        permissionHelper.showInfoDialog(builder, manager)
    }
}
