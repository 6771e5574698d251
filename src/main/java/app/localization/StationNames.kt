package app.localization

import by.syvetia.railwayclient.domain.model.entities.Station

/** The station's name in [lang] (the app language by default); "" for no station or name. */
fun Station?.stationNameOrDefault(lang: Language = detectLanguage()): String = stationName(this, lang)

/** The station's name in the app language; "" for no station or name. */
fun stationNameOrDefault(station: Station?): String = stationName(station, detectLanguage())
