/*
 * Carries an optional departure date, formatted time, train number and title together.
 */
package app.timetable

data class OrderTypeParameters(
    val fromDate: String?,
    val fromTimeFormatted: String?,
    val trainNumber: String?,
    val trainTitle: String?
)
