package services

/**
 * Lets a list through only while [settings] is on; while it is off the list is dropped and an empty
 * one goes on (ResultMapper kind 5).
 */
class ServiceFilter(@JvmField val settings: Settings) {

    /** The on/off setting that the filter reads. */
    fun interface Settings {
        fun isEnabled(): Boolean
    }
}
