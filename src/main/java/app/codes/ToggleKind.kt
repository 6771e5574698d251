package app.codes

/**
 * Every entry is enabled unless it passes false; only THIRD does.
 */
enum class ToggleKind(val enabled: Boolean = true) {
    FIRST,
    SECOND,
    THIRD(false),
    FOURTH,
    FIFTH,
    SIXTH,
    SEVENTH;

    /** Whether the e-registration action of this state registers (true) or cancels it (false). */
    val isEnabled: Boolean get() = enabled

    companion object {
        /** The server's names of the electronic registration states the order screens tell apart. */
        @JvmField val R: ToggleKind = FIRST
        /** Not registered yet: the order screens offer to complete the registration. */
        @JvmField val R0: ToggleKind = SECOND
        /** Registered: the order screens offer to cancel it (its action does not register). */
        @JvmField val R1: ToggleKind = THIRD
    }
}
