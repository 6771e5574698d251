package app.preferences

import preferences.TypedPreferences

/** The string stored under [key], or null when there is none. */
fun TypedPreferences.getStringWithDefault(key: String): String? = preferences.getString(key, null)
