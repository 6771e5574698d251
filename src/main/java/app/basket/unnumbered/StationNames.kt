package app.basket.unnumbered

import app.localization.LanguageUtils
import by.syvetia.railwayclient.domain.model.entities.Station

/** The station's name in the app's language; the default text when the order carries no station. */
fun Station?.stationNameOrDefault(): String = LanguageUtils.stationNameOrDefault(this)
