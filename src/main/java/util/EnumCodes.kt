package util

/** Codes of enum constants: a constant's code is its ordinal plus one, 0 standing for none. */
object EnumCodes {
    fun ordinal(code: Int): Int = code - 1
}
