/*
 * Reads a Region from a TypedPreferences store under a fixed key, passing MINSK as the default,
 * and exposes a shared-preferences change listener that starts as the one held by
 * LocationPreferences.
 */
package app.settings.region

import android.content.SharedPreferences
import app.model.Region
import app.prefs.LocationPreferences as PrefsHolder
import preferences.TypedPreferences

class RegionPreferences(val preferences: TypedPreferences) {

    interface RegionListener {
        fun onRegionChanged(region: Region)
    }

    var listener: SharedPreferences.OnSharedPreferenceChangeListener = PrefsHolder.listener

    /**
     * Parsed with Region.valueOf on every read; nothing is cached.
     */
    val region: Region
        get() = Region.valueOf(preferences.getString(KEY, "MINSK"))

    companion object {
        private const val KEY = "region_of_user_location"
    }

    /** The typed store the region (and the location-updates flag) is kept in. */
    val storage: TypedPreferences get() = preferences
}
