package preferences

import android.content.SharedPreferences

// The signed-in user's session as the login and profile screens read and write it. The profile
// fields live in the stored user info (USER_INFO), the session token under TOKEN.

/** True until the first launch is done (see [AppSettings.markFirstRunCompleted]). */
val AppSettings.isFirstRun: Boolean get() = prefs.getBoolean("FIRST_RUN", true)

/** A user is signed in while a session token is stored. */
val AppSettings.isLoggedIn: Boolean get() = hasPrimaryToken()

/** The session token sent in the Authorization header. */
var AppSettings.authToken: String
    get() = getPrimaryToken()
    set(value) = setToken(value)

/** The login last signed in with (prefills the login screen). */
var AppSettings.userName: String
    get() = prefs.getString("USERNAME")
    set(value) = prefs.putString("USERNAME", value)

var AppSettings.userEmail: String
    get() = userInfo.email
    set(value) = setUserInfo(userInfo.also { it.email = value })

var AppSettings.userPhone: String
    get() = userInfo.phone ?: ""
    set(value) = setUserInfo(userInfo.also { it.phone = value })

var AppSettings.userPatronymic: String
    get() = userInfo.patronymic ?: ""
    set(value) = setUserInfo(userInfo.also { it.patronymic = value })

var AppSettings.userFirstName: String
    get() = userInfo.firstName
    set(value) = setUserInfo(userInfo.also { it.firstName = value })

var AppSettings.userLastName: String
    get() = userInfo.lastName
    set(value) = setUserInfo(userInfo.also { it.lastName = value })

/** When the session token expires, as the server gave it (empty: unknown). */
var AppSettings.userExpirationTime: String
    get() = prefs.getString("TOKEN_EXPIRATION_TIME")
    set(value) = prefs.putString("TOKEN_EXPIRATION_TIME", value)

/** Forgets the signed-in user: the stored profile, the refresh token and the basket session. */
fun AppSettings.resetSession() {
    prefs.preferences.edit().remove("USER_INFO").remove("REFRESH_TOKEN").remove("TOKEN_EXPIRATION_TIME").apply()
    saveBasketSession("", "")
}

/** Keeps the login signed in with (the password is never stored). */
fun AppSettings.saveCredentials(login: String, password: String) {
    userName = login
}

/** The token that renews the session (REFRESH_TOKEN). */
var AppSettings.refreshToken: String
    get() = prefs.getString("REFRESH_TOKEN")
    set(value) = setRefreshToken(value)

/** The signed-in user's profile. */
var AppSettings.profile: account.UserInfo
    get() = userInfo
    set(value) = setUserInfo(value)
