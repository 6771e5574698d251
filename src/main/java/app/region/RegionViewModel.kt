package app.region

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsTracker
import app.model.Region
import app.settings.region.RegionChangeListener
import app.settings.region.RegionPreferences
import by.syvetia.railwayclient.Application

/**
 * The user's region as the settings screen and the region picker show it: [regionLiveData]
 * follows the stored region whoever changes it (the picker, or the location tracker).
 */
class RegionViewModel : ViewModel(), RegionPreferences.RegionListener {

    val preferences: RegionPreferences = Application.appComponent.nearestStationLocatorProvider.get().repository

    val analyticsManager: AnalyticsTracker = Application.appComponent.analyticsTracker

    val regionLiveData = MutableLiveData<Region>(preferences.region)

    private val changeListener = RegionChangeListener(this, preferences)

    init {
        preferences.preferences.registerListener(changeListener)
    }

    override fun onRegionChanged(region: Region) {
        regionLiveData.value = region
    }

    override fun onCleared() {
        preferences.preferences.unregisterListener(changeListener)
    }
}
