package extensions

import app.localization.stationNameOrDefault
import by.syvetia.railwayclient.domain.model.entities.Station

/** The station's name in the app's language. */
fun Station.getStationName(): String = stationNameOrDefault()
