package app.timetable3

import android.content.SharedPreferences
import preferences.AppSettings

/** The selected currency as the app settings keep it ("CURRENCY_CODE", "CURRENCY_VALUE"). */
class CurrencySettings(private val appSettings: AppSettings) {

    fun selectedCurrencyCode(): String = appSettings.getCurrencyCode()

    val preferences: CurrencyPreferences
        get() = CurrencyPreferences(appSettings.prefs.preferences)
}

/** The shared preferences the currency values are stored in. */
class CurrencyPreferences(val sharedPreferences: SharedPreferences)
