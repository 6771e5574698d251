package preferences

import android.content.SharedPreferences

/** The basket in payment: its id, stored by [AppSettings.saveBasketSession]. */
val AppSettings.locale: String get() = prefs.getString("BASKET_ID")

/** Whether the basket screen is open; the payment notification leads back to it. */
var AppSettings.isBasketViewCreated: Boolean
    get() = prefs.getBoolean("BASKET_VIEW_CREATED", false)
    set(value) = prefs.putBoolean("BASKET_VIEW_CREATED", value)

fun AppSettings.registerPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
    registerListener(listener)

fun AppSettings.unregisterPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
    unregisterListener(listener)

/** The settings' store; [SettingsStorage.prefs] is the SharedPreferences behind it. */
class SettingsStorage(val prefs: SharedPreferences)

val AppSettings.storage: SettingsStorage get() = SettingsStorage(prefs.preferences)
