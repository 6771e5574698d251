/*
 * Maps the welcome screen's three button codes (0, 1, 2) to the label text sent to analytics.
 */
package app.callbacks

/** The analytics labels of the welcome screen's buttons. */
object LabelResources {
    const val CONTINUE_WITHOUT_MODE = 0
    const val LOGIN_MODE = 1
    const val REGISTRATION_MODE = 2

    /**
     * Any other code gives "unknown" instead of failing.
     */
    fun getAuthLabel(button: Int): String = when (button) {
        CONTINUE_WITHOUT_MODE -> "continue without registration"
        LOGIN_MODE -> "login"
        REGISTRATION_MODE -> "registration"
        else -> "unknown"
    }
}
