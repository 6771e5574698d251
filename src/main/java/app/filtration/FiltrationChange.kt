package app.filtration

/** The event that a filter was changed or reset: the timetable filters its trains again. */
class FiltrationChange
