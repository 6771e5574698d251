package settings

/**
 * The key table behind [preferences.AppSettings.readString]: a number selects the name under which
 * the value is stored in the shared preferences.
 */
object PreferenceKeys {

    private val names = mapOf(
        2 to "TOKEN",
        3 to "REFRESH_TOKEN",
        4 to "USER_INFO",
        10 to "PSEUDO_TOKEN",
        13 to "REFRESH_TOKEN"
    )

    @JvmStatic
    fun nameOf(key: Int): String = names[key] ?: throw IllegalArgumentException("Unknown preference key: $key")
}
