package app.events.config

/** The string resource with this id. */
val Int.asString: String get() = ResourceUtils.getString(this)
