package config

/** Build switches of the app. */
object BuildConfig {
    /** Pseudo authorization (placing orders without signing in) is a test build switch, off here. */
    const val PSEUDO_AUTHORIZATION_ENABLED = false
}
