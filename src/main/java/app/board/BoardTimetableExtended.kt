package app.board

import by.syvetia.railwayclient.domain.model.entities.Station

/**
 * One station that has an online board, as the station picker lists it. [stationCode] is the
 * express code the board is asked for.
 */
data class BoardTimetableExtended(val stationCode: String, val stationName: String) {

    /** The station handed to the board view model when this row is picked. */
    fun toStation() = Station(stationCodeEXP = stationCode, stationNameRU = stationName)

    override fun toString() = stationName
}
