package signup

/**
 * Where the sign-up screen goes once the user is registered (extra MODE, by name). A mode's code is
 * its ordinal plus one; 0 stands for no mode.
 */
enum class RegistrationModes {
    /** Back to the screen that opened the sign-up. */
    FINISH,

    /** The tabs screen as a fresh task. */
    HOME;

    val code: Int get() = ordinal + 1

    companion object {
        /** The code of the mode named [name], 0 when there is none. */
        fun codeOf(name: String): Int = values().firstOrNull { it.name == name }?.code ?: 0
    }
}
