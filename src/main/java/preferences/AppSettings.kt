/*
 * Typed accessors over TypedPreferences for tokens, the user profile, the basket session, currency
 * and assorted flags. Reads through readString take a numeric key mapped by PreferenceKeys.nameOf,
 * while the setters write fixed string keys. Every logged-in property and method comes down to
 * whether the primary token is non-empty. Several members return the same value under different
 * names, and the JvmName annotations keep their JVM signatures from clashing.
 */
package preferences

import account.UserInfo
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import settings.PreferenceKeys

class AppSettings(
    val prefs: TypedPreferences
) {

    fun getRefreshToken(): String = readString(13)

    fun getPrimaryToken(): String = readString(2)
    fun getSecondaryToken(): String = readString(10)

    fun hasPrimaryToken() = getPrimaryToken().isNotEmpty()
    fun hasSecondaryToken() = getSecondaryToken().isNotEmpty()

    // the number selects the preference key from the key table
    fun readString(key: Int, defaultValue: String = ""): String =
        prefs.getString(PreferenceKeys.nameOf(key), defaultValue)

    val userInfo: UserInfo get() {
        // The profile is stored as JSON. When parsing yields null, a guest profile is built
        // instead, and a null document is replaced by an empty string so callers never see it
        // null.
        var profile: UserInfo? = Gson().fromJson(readString(4), UserInfo::class.java)
        if (profile == null) {
            profile = UserInfo("guest@mail.example", "Guest", "Guest", "", "guest@mail.example", language = "ru", gender = "M")
        }
        if (profile.document == null) profile.document = ""
        return profile
    }

    /**
     * Returns the secondary token only when it exists and the primary is empty; in every other
     * case it returns the primary, even when that is empty.
     */
    fun getActiveToken() = if (hasSecondaryToken() && !hasPrimaryToken()) getSecondaryToken() else getPrimaryToken()

    fun setUserInfo(userInfo: UserInfo) {
        prefs.putString("USER_INFO", Gson().toJson(userInfo))
    }

    fun setToken(token: String) {
        prefs.putString("TOKEN", token)
        // Storing a token also blanks the stored pseudo token and basket id.
        saveBasketSession("", "")
    }

    fun clearToken() {
        prefs.putString("TOKEN", "")
    }

    fun setRefreshToken(value: String) {
        prefs.putString("REFRESH_TOKEN", value)
    }

    fun isUnnumberedNotificationRead(): Boolean {
        return prefs.getBoolean("UNNUMBERED_NOTIFICATION_READ", false)
    }

    fun getCurrencyCode(): String {
        return prefs.getString("CURRENCY_CODE", "BYN")
    }

    fun setCurrencyValue(value: Float) {
        // Written straight through the underlying SharedPreferences, since TypedPreferences has no
        // float setter; getExchangeRate reads it back with a default of 1.
        prefs.preferences.edit { putFloat("CURRENCY_VALUE", value) }
    }

    fun markFirstRunCompleted() {
        prefs.putBoolean("FIRST_RUN", false)
    }

    /**
     * A stored -1 reads the same as a missing value, so both give 0.
     */
    fun getDeviceTimeOffset(): Long = prefs.getLong("DEVICE_TIME_OFFSET") ?: 0L

    fun getFcmRegistrationToken(): String = prefs.getString("FCM_REGISTRATION_TOKEN")

    fun setObsoleteFcmRegistrationToken(token: String) {
        prefs.putString("FCM_OBSOLETE_REGISTRATION_TOKEN", token)
    }

    fun saveBasketSession(pseudoToken: String, basketId: String) {
        prefs.putString("PSEUDO_TOKEN", pseudoToken)
        prefs.putString("BASKET_ID", basketId)
    }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerListener(listener)
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterListener(listener)
    }

    /**
     * True until markFirstRunCompleted stores false.
     */
    val isFirstRun: Boolean get() = prefs.getBoolean("FIRST_RUN", true)

    /** Logged in means a primary token is stored. */
    @get:JvmName("getIsLoggedIn")
    val isLoggedIn: Boolean get() = hasPrimaryToken()

    /**
     * The JVM getter of the isLoggedIn property is renamed getIsLoggedIn so that it does not
     * collide with this method's isLoggedIn() signature.
     */
    fun isLoggedIn(): Boolean = hasPrimaryToken()

    val isUserLoggedIn: Boolean get() = hasPrimaryToken()

    @JvmName("loadUserInfo")
    fun getUserInfo(): UserInfo = userInfo

    fun getString(key: Int): String = readString(key)

    /**
     * Both accessors are renamed refreshTokenValue because their default names would clash with
     * getRefreshToken and setRefreshToken. The getter and setter differ by parameter, so they can
     * share the name.
     */
    var refreshToken: String
        @JvmName("refreshTokenValue") get() = getRefreshToken()
        @JvmName("refreshTokenValue") set(value) = setRefreshToken(value)

    val preferences: TypedPreferences get() = prefs

    val storage: TypedPreferences get() = prefs

    fun registerPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = registerListener(listener)

    fun unregisterPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregisterListener(listener)

    fun getExchangeRate(): Float = prefs.preferences.getFloat("CURRENCY_VALUE", 1f)

    var isBasketViewCreated: Boolean
        get() = prefs.getBoolean("BASKET_VIEW_CREATED", false)
        set(value) = prefs.putBoolean("BASKET_VIEW_CREATED", value)

    var isShoping: Boolean
        get() = prefs.getBoolean("IS_SHOPPING", false)
        set(value) = prefs.putBoolean("IS_SHOPPING", value)

    var showAsButton: Boolean
        get() = prefs.getBoolean("SHOW_AS_BUTTON", false)
        set(value) = prefs.putBoolean("SHOW_AS_BUTTON", value)

    /** Stores now as the date of the last directories update. */
    fun forceUpdateDate() {
        prefs.putLong("DIRECTORIES_UPDATE_DATE", System.currentTimeMillis())
    }

    /**
     * The user has read the unnumbered-ticket notice (and chose not to see it again), so an
     * unnumbered order opens without it.
     */
    val isUnnumberedAvailable: Boolean
        get() = isUnnumberedNotificationRead()

    /** Same as [isUnnumberedAvailable]. */
    fun hasTicketAccess(): Boolean = isUnnumberedNotificationRead()

    /** Whether a user is signed in (a primary token is stored). */
    val isAuthorized: Boolean get() = hasPrimaryToken()

    /** The signed-in user's profile, as [userInfo]. */
    val currentUser: UserInfo get() = userInfo
}
