package schedule

/** The timetable page's view model (the list of trains for one date and direction). */
typealias TimetableViewModel = app.timetable3.TimetableViewModel2

/** Builds [TimetableViewModel] for one page. */
typealias TimetableViewModelFactory = app.timetable3.TimetableViewModelFactory2
