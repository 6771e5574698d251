/*
 * Reads whether location updates are on from typed preferences, and holds a replaceable change
 * listener that starts as LocationPreferences.defaultListener.
 */
package app.prefs

import android.content.SharedPreferences
import preferences.TypedPreferences

class LocationUpdatesPreference(val preferences: TypedPreferences) {
    var listener: SharedPreferences.OnSharedPreferenceChangeListener = LocationPreferences.defaultListener

    fun isReceivingLocationUpdates(): Boolean {
        // Passes true as the fallback value for this key.
        return preferences.getBoolean("receiving_location_updates", true)
    }

    interface LocationUpdatesListener {
        fun onChanged(receiving: Boolean)
    }
}
