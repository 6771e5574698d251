package app.localization

import by.syvetia.railwayclient.domain.model.entities.Station

/** The station's name in the app's language. */
fun Station.localizedName(): String = stationNameOrDefault()
