package app.localization

import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

/** The app's language, English when the device's is none of the app's. */
fun detectLanguageOrDefault(): Language = detectLanguage()

/** The privilege's name in [lang]. */
fun Privilege.privilegeText(lang: Language): String = privilegeText(this, lang)
