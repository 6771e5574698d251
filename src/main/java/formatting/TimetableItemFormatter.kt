package formatting

import recycler.TimetableItemBinder

/** Formats a timetable row the standard way (times, stations, dates, duration, train type). */
internal class TimetableItemFormatter : TimetableItemBinder
