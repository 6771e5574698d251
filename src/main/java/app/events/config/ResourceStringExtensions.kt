package app.events.config

/** The text of this string resource id. */
fun Int.toResourceString(): String = ResourceUtils.getString(this)
