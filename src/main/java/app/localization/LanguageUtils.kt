package app.localization

import app.events.config.ResourceUtils
import android.content.Context
import android.os.Build
import app.di.AppComponent
import by.syvetia.railwayclient.domain.enums.orders.numberedorders.SeatDesc
import by.syvetia.railwayclient.domain.enums.orders.TariffType
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.rw.client.R
import java.util.Locale

/**
 * Detects the app language from the locale returned by [getLocale].
 *
 * @param context used to read the configuration locale
 * @return [Language.RU] if locale is Russian, [Language.BEL] if Belarusian, [Language.ENG] if any other
 */
fun detectLanguage(context: Context = (Application.appComponent as AppComponent).context): Language = with(getLocale(context).language) {
    // Any other language code, including an empty one, falls back to ENG.
    when (this) {
        "ru" -> Language.RU
        "be" -> Language.BEL
        else -> Language.ENG
    }
}

/**
 * To get current application locale, you should not use [Locale.getDefault].
 * Instead, on Android 7.0 (API level 24) or higher, get the first locale from the [Resources.getConfiguration],
 * and on Android 6.0 (API level 23) or lower, use [Resources.getConfiguration].
 */
fun getLocale(context: Context = (Application.appComponent as AppComponent).context): Locale =
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and higher, the first entry of the configuration locale list is taken as
            // the app locale.
            context.resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }

/**
 * @see detectLanguage
 */
fun getDefaultLanguageCode() = detectLanguage().code

/**
 * The context is fetched from the application component on every call; a null seat gives an empty
 * string.
 */
fun seatLabel(d: SeatDesc?) = (Application.appComponent as AppComponent).context.run {
    when (d) {
        SeatDesc.TOP -> getString(R.string.seat_top)
        SeatDesc.DOWN -> getString(R.string.seat_bottom)
        SeatDesc.MIDDLE -> getString(R.string.seat_middle)
        null -> ""
    }
}

fun tariffTypeLabel(type: TariffType): String {
    // The label is looked up by ordinal, so its entries must follow the declaration order of
    // TariffType; reordering the enum changes which label is shown.
    val  r = ResourceUtils.getStringArray(R.array.text_tariff_type)[type.ordinal]
    return r
}

fun privilegeText(privilege: Privilege, lang: Language) = when (lang) {
    Language.ENG -> privilege.nameEng
    Language.BEL -> privilege.nameBy
    Language.RU -> privilege.name
}

fun stationName(station: Station?, lang: Language = detectLanguage()) = when (lang) {
    // English uses the stationNameBELat1 name; a null station or a null name gives an empty
    // string.
    Language.ENG -> station?.stationNameBELat1
    Language.BEL -> station?.stationNameBE
    Language.RU -> station?.stationNameRU
} ?: ""
