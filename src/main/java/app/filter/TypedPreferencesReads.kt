package app.filter

import preferences.TypedPreferences

/** The long stored under [key], or null when none is stored (the same reading as [TypedPreferences.getLong]). */
fun TypedPreferences.getLongOrNull(key: String): Long? = getLong(key)
