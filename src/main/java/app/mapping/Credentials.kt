package app.mapping

/**
 * What identifies a train to the route request: its thread, or else its number. [login] is the
 * number and [password] the thread, empty where not given.
 */
class Credentials(thread: String?, number: String?, val token: String?) {
    val login: String = number ?: ""
    val password: String = thread ?: ""
}
