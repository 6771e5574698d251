package app.reminders

import by.syvetia.railwayclient.domain.model.entities.Station

/** The station's Russian name. */
internal val Station.nameRu: String? get() = stationNameRU

/** The station's Belarusian name. */
internal val Station.nameBe: String? get() = stationNameBE

/** The station's name in Latin letters. */
internal val Station.nameEn: String? get() = stationNameBELat1
