package by.syvetia.railwayclient.presentation.signup

/** Where the login screen goes after a successful login (extra MODE of [LoginActivity]). */
enum class LoginStartMode {
    /** The orders tab. */
    ORDERS,

    /** The tabs screen as a fresh task. */
    HOME,

    /** Back to the passengers screen that opened the login. */
    UPASSENGERS,

    /** Back to whatever screen opened the login. */
    FINISH
}
