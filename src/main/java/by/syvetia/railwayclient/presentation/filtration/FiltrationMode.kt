package by.syvetia.railwayclient.presentation.filtration

/** Which blocks the filtration screen shows (timetable or station timetable). */
internal typealias FiltrationMode = app.filtration.TimetableMode
