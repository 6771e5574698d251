package enums

/**
 * The ordinal of an enum constant passed as a number (ordinal + 1, with 0 for none), as the
 * passenger list's classification is.
 */
fun ordinalOf(value: Int): Int = value - 1
