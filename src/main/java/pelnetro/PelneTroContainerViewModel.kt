package pelnetro

/** The station timetable screen's view model (shared by its arrival and departure pages). */
typealias PelneTroContainerViewModel = app.pelnetro.PelneTroViewModel
