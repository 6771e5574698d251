package language

import app.localization.Language
import app.localization.LanguageUtils

/** The app's interface language, in the order station names are kept: Russian, Belarusian, Latin. */
enum class AppLanguage { RU, BE, EN }

/** The interface language of the app (from the device locale, English when it is neither Russian nor Belarusian). */
fun getAppLanguage(): AppLanguage = when (LanguageUtils.detectLanguageOrDefault()) {
    Language.RU -> AppLanguage.RU
    Language.BEL -> AppLanguage.BE
    Language.ENG -> AppLanguage.EN
}
