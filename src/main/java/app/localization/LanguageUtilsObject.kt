package app.localization

import android.content.Context
import by.syvetia.railwayclient.domain.enums.orders.TariffType
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import java.util.Locale

/**
 * The functions of LanguageUtils.kt under the name callers use (`LanguageUtils.getLocale(...)`).
 * The `...OrDefault` forms and the `mask` parameters are the calls with the default arguments
 * (the app context, the detected language).
 */
object LanguageUtils {

    @JvmStatic
    fun detectLanguage(context: Context): Language = app.localization.detectLanguage(context)

    @JvmStatic
    fun detectLanguageOrDefault(): Language = app.localization.detectLanguage()

    @JvmStatic
    fun currentLanguage(): Language = app.localization.detectLanguage()

    @JvmStatic
    @JvmOverloads
    fun getLanguage(context: Context? = null, mask: Int = 0): Language =
        if (context != null) app.localization.detectLanguage(context) else app.localization.detectLanguage()

    @JvmStatic
    @JvmOverloads
    fun getLocale(context: Context?, mask: Int = 0): Locale =
        if (context != null) app.localization.getLocale(context) else app.localization.getLocale()

    @JvmStatic
    fun getLocaleOrDefault(): Locale = app.localization.getLocale()

    @JvmStatic
    fun getDefaultLanguageCode(): String = app.localization.getDefaultLanguageCode()

    @JvmStatic
    fun stationName(station: Station?, lang: Language): String = app.localization.stationName(station, lang)

    @JvmStatic
    @JvmOverloads
    fun stationNameOrDefault(station: Station?, lang: Language? = null, mask: Int = 0): String =
        app.localization.stationName(station, lang ?: app.localization.detectLanguage())

    @JvmStatic
    fun tariffTypeLabel(type: TariffType): String = app.localization.tariffTypeLabel(type)

    @JvmStatic
    fun getPrivilegeName(privilege: Privilege, lang: Language) = privilegeText(privilege, lang)

    /** [detectLanguageOrDefault] in the form with the default arguments (context, mask). */
    @JvmStatic
    fun detectLanguageOrDefault(context: Context?, mask: Int): Language = getLanguage(context, mask)
}
