package timetable

/** A route's timetable (its trains and tariffs) under the name the timetable page imports. */
typealias Timetable = app.timetable4.Timetable
