package preferences

/** The typed preferences under the name the reminder sheet writes through. */
val AppSettings.preferences: TypedPreferences get() = prefs
