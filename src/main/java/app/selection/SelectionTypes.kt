package app.selection

/**
 * Which station a station selection fills, kept as a 1-based int: 1 = departure, 2 = destination.
 * It travels between screens by name (argument STATION_SELECTION_TYPE).
 */
object SelectionTypes {
    const val DEPARTURE = 1
    const val DESTINATION = 2

    fun nameOf(type: Int): String = when (type) {
        DEPARTURE -> "DEPARTURE"
        DESTINATION -> "DESTINATION"
        else -> throw IllegalArgumentException("Unknown station selection type $type")
    }

    fun fromName(name: String): Int = when (name) {
        "DEPARTURE" -> DEPARTURE
        "DESTINATION" -> DESTINATION
        else -> throw IllegalArgumentException("No station selection type $name")
    }
}
