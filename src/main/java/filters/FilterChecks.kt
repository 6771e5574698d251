package filters

/** Checks of the archive filter's values. */
object FilterChecks {

    /** Whether a station code names a station: a blank code names none. */
    @JvmField
    val STATION_CODE: (String) -> Boolean = { code -> code.isNotBlank() }
}
