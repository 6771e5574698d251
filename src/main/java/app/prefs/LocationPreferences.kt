package app.prefs

import android.content.SharedPreferences

/** The listener the location and region preferences hold until a screen sets its own: it ignores changes. */
object LocationPreferences {

    val defaultListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> }

    val listener: SharedPreferences.OnSharedPreferenceChangeListener get() = defaultListener
}
