/*
 * Thin wrapper over SharedPreferences with typed getters and setters. String getters never return
 * null. Each setter opens its own edit block, which the androidx edit extension finishes with
 * apply, so values are visible in memory at once and written to disk asynchronously.
 */
package preferences

import android.content.SharedPreferences
import androidx.core.content.edit

class TypedPreferences(
    val preferences: SharedPreferences
) {
    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)

    fun getLong(key: String): Long? {
        // -1 marks absence, so a stored -1 cannot be told apart from a missing key and also
        // returns null.
        val result = preferences.getLong(key, -1)
        return if (result == -1L) null else result
    }

    /**
     * The elvis guard turns a null result into an empty string.
     */
    fun getString(key: String, defValue: String = ""): String = preferences.getString(key, defValue) ?: ""

    fun putString(key: String, value: String) {
        preferences.edit { putString(key, value) }
    }

    /**
     * Missing keys read as 0.
     */
    fun getInt(key: String) = preferences.getInt(key, 0)


    fun putLong(key: String, value: Long) {
        preferences.edit { putLong(key, value) }
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit { putBoolean(key, value) }
    }

    fun putInt(key: String, value: Int) {
        preferences.edit { putInt(key, value) }
    }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }
    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** The underlying shared preferences, under the name callers read. */
    val sharedPreferences: SharedPreferences get() = preferences


    /** The underlying shared preferences, as BasketService reads them. */
    val prefs: SharedPreferences get() = preferences

    companion object {
        /** The string stored under [key] in [preferences], empty when missing. */
        @JvmStatic
        fun getString(preferences: TypedPreferences, key: String): String = preferences.getString(key)
    }
}
