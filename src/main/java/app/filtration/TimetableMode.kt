/*
 * Enum in which each mode carries five visibility flags for screen elements. TIMETABLE shows all
 * five, while STATION_TIMETABLE hides the title and the train types.
 */
package app.filtration

/**
 * Which timetable screen elements are shown in each mode.
 */
internal enum class TimetableMode(val showTitle: Boolean,
                                  val showDate: Boolean,
                                  val showTrainTypes: Boolean,
                                  val showTimes: Boolean,
                                  val showButton: Boolean) {

    TIMETABLE(showTitle = true, showDate = true, showTrainTypes = true, showTimes = true, showButton = true),

    STATION_TIMETABLE(showTitle = false, showDate = true, showTrainTypes = false, showTimes = true, showButton = true),
}
