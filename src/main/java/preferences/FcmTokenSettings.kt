package preferences

/** The current push registration token. */
var AppSettings.fcmRegistrationToken: String
    get() = getFcmRegistrationToken()
    set(value) = prefs.putString("FCM_REGISTRATION_TOKEN", value)

/** The token that [fcmRegistrationToken] replaced, verified away by VerifyTokenWorker. */
var AppSettings.obsoleteFcmToken: String
    get() = prefs.getString("FCM_OBSOLETE_REGISTRATION_TOKEN")
    set(value) = setObsoleteFcmRegistrationToken(value)
