package auth.social

/**
 * Wrapper for SNAuthenticator-related exceptions.
 * [status] is 1 when the user cancelled the login and 2 for any other error.
 */
class AuthException(message: String, val status: Int) : Exception(message)
