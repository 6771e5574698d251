package app.filter

import app.archive.DefaultFilterListener

/**
 * Makes [listener] hear the archive filter's changes: the preferences are watched from now on and
 * each change of the filter flag reaches it.
 */
fun FilterPreferences.setFilterListener(listener: FilterListener) {
    filterListener = listener
    prefs.preferences.registerOnSharedPreferenceChangeListener(this)
}

/** Stops watching the preferences and drops the listener set by [setFilterListener]. */
fun FilterPreferences.removeFilterListener() {
    prefs.preferences.unregisterOnSharedPreferenceChangeListener(this)
    filterListener = DefaultFilterListener()
}
