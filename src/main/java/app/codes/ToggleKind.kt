package app.codes

/**
 * Every entry is enabled unless it passes false; only R1 does. The names are the electronic
 * registration states as the server sends them (the same as RegistrationStatus).
 */
enum class ToggleKind(val enabled: Boolean = true) {
    R,
    R0,
    R1(false),
    R2,
    R3,
    R4,
    R5;

    /** [enabled] under the name the order details read (false only for R1). */
    val isEnabled: Boolean get() = enabled

}
