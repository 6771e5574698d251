package app.events.config

/** The text of this string resource id. */
fun Int.toResourceString(): String = ResourceUtils.getString(this)

/** The string resource with this id. */
val Int.asString: String get() = ResourceUtils.getString(this)
