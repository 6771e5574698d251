package app.localization

import by.syvetia.railwayclient.domain.model.entities.Station

/** The station's name in the app's language, or its default name. */
fun Station.stationNameOrDefault(): String = stationNameOrDefault(this)
