/*
 * Holds one timetable entry for display, with stations, train number, running days and departure
 * and arrival times already formatted as strings.
 */
package app.railway.model

data class PelneTroItem(
    val trainType: String,
    val isBy: Boolean,
    val fromStationName: String,
    val toStationName: String,
    val trainNumber: String,
    val trainThread: String,
    val trainDays: String,
    val trainDaysExcept: String,
    val fromTimeFormatted: String,
    val toTimeFormatted: String,
    val trainDirection: String,
)
