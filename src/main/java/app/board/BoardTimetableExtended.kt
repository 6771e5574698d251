package app.board

import by.syvetia.railwayclient.domain.model.entities.Station
import extensions.getStationName

/**
 * One station that has an online board, as the station picker lists it: the stored station whose
 * express code the board is asked for, shown by its name in the app's language.
 */
data class BoardTimetableExtended(val station: Station) {

    /** The station handed to the board view model when this row is picked. */
    fun toStation() = station

    override fun toString() = station.getStationName()
}
