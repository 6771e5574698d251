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
    SEVENTH
}
