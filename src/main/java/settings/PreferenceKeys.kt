package settings

/** The preference key table that AppSettings.readString indexes by number. */
object PreferenceKeys {
    private val keys = mapOf(
        2 to "TOKEN",
        4 to "USER_INFO",
        10 to "PSEUDO_TOKEN",
        13 to "REFRESH_TOKEN"
    )

    @JvmStatic
    fun nameOf(key: Int): String = keys[key] ?: throw IllegalArgumentException("Unknown preference key: $key")
}
