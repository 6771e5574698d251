/*
 * Shows settings for the user's region, the app language and location, and opens either the system
 * notification settings or a region-picker sheet. Two view models scoped to this activity are
 * created and observed in onCreate: one supplies the region label and the other supplies the
 * location indicator. On each resume the language text is refreshed and the location view model is
 * asked to check permission, with this activity as the callback. A grant then starts updates, and
 * onPause stops them, so updates are only started while the screen is in the foreground.
 */
package by.syvetia.railwayclient.presentation.more.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.presentation.more.settings.regionselection.RegionSelectionBottomDialog
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import by.syvetia.railwayclient.utils.getTintedBackArrow as A0
import app.region.RegionViewModel
import app.binding.SettingsBinding
import location.LocationViewModel
import location.LocationViewModelFactory
import app.permission.PermissionRequester
import app.localization.getCurrentLocale

class SettingsActivity : PermanentFontSizeActivity(R.layout.activity_settings), PermissionRequester.PermissionCallback {

    /**
     * Binds to the view with id activity_setting_container instead of to the content root.
     */
    private val binding: SettingsBinding by viewBinding(SettingsBinding::bind, R.id.activity_setting_container)
    lateinit var viewModel: RegionViewModel
    lateinit var locationViewModel: LocationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RegionViewModel::class.java)
        locationViewModel =
            ViewModelProvider(this, LocationViewModelFactory()).get(LocationViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""

        binding.toolbar.setNavigationIcon(
            A0(
                this,
                android.R.color.white
            )
        )
        // The enum ordinal indexes the regions string array, so the array must stay in the same
        // order as the Region constants: the third constant shows the third string.
        viewModel.regionLiveData.observe(this) { region -> binding.regionLabel.text = resources.getStringArray(R.array.regions)[region.ordinal] }
        binding.settingRegionLayout.setOnClickListener { showRegionSelection() }
        val pushLayout = binding.settingPushLayout
        val imageCurrentLocation = binding.imageCurrentLocation
        // The icon is enabled only while the observed location flag is true.
        locationViewModel.locationLiveData.observe(this) { imageCurrentLocation.isEnabled = it }
        pushLayout.setOnClickListener {
            // Opens the system notification page for this app. The package extra names the app
            // whose settings are shown.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar's up arrow, is handled as a back press.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops here the updates that onPermissionGranted starts after the permission check in
        // onResume.
        locationViewModel.stopUpdates()
    }

    private fun showRegionSelection() {
        // The class's simple name is used as the fragment tag.
        RegionSelectionBottomDialog().show(supportFragmentManager, RegionSelectionBottomDialog::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        // Capitalises the locale's display language, so "english" becomes "English".
        binding.applicationLanguage.text = getCurrentLocale(this).displayLanguage.replaceFirstChar { it.uppercase() }
        locationViewModel.checkLocationPermission(this, this)
    }

    override fun requestSystemPermission(permission: String, requestCode: Int) {
    }

    override fun showRationale(permission: String) {

    }

    override fun onPermissionGranted() {
        locationViewModel.startUpdates()
    }

    override fun onPermissionDenied(permission: String) {
    }
}
