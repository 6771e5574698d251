package seats

/**
 * How a carriage groups its seats, by the server's code: none, one coupe ("C"), or one coupe or
 * one section ("CO").
 */
enum class GroupSeatsType(val code: String) {
    NONE("N"),
    CUPE_COMBINED("C"),
    CUPE_SEPARATED("CO");

    companion object {
        /** getValue on this map throws for a code other than "N", "C" or "CO". */
        @JvmField
        val BY_CODE: Map<String, GroupSeatsType> = values().associateBy { it.code }
    }
}

/** The carriage model's name for [GroupSeatsType]. */
typealias SeatsGroupType = GroupSeatsType
