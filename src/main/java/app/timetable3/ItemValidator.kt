package app.timetable3

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/** The timetable rows' route click: the rows offer none, so it does nothing. */
object ItemValidator : (TimetableItem) -> Unit {
    override fun invoke(timetableItem: TimetableItem) = Unit
}
