/*
 * Holds a train's running days, timetable rows and coupe extras; as a TitleSource its title is
 * godays and its excludedStation is godays_except.
 */
package app.railway.model

import trains.CoupeType
import trains.TitleSource

class TrainSchedule(
    val godays: String, val godays_except: String,
    val stops: List<TimetableRow>, @JvmField val extras: List<CoupeType>,
) : TitleSource {
    override val title: String get() = godays
    override val excludedStation: String get() = godays_except
}
