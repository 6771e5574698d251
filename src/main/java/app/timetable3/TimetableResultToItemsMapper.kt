/*
 * Unwraps a TimetableResult to its timetable. As a Function1 object, it fits wherever a
 * (TimetableResult) -> Timetable is expected.
 */
package app.timetable3

import app.timetable4.Timetable
import app.timetable4.TimetableResult
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

object TimetableResultToItemsMapper : Function1<TimetableResult, Timetable> {
    override operator fun invoke(timetableResult: TimetableResult): Timetable =
        timetableResult.timetable
}
