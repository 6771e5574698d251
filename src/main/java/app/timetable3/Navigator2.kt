package app.timetable3

/** The timetable's router under the name its view model and factory use. */
typealias Navigator2 = TimetableNavigator
