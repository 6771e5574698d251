/*
 * Pairs a timetable with whether the filters are expanded, reading that flag from
 * TimetableViewModel2 on each call.
 */
package app.timetable3

import app.timetable4.Timetable
import app.timetable4.TimetableResult

internal class TimetableWithDateMapper(
    private val timetableViewModel: TimetableViewModel2,
) : (Timetable) -> TimetableResult {
    override fun invoke(timetable: Timetable): TimetableResult =
        TimetableResult(timetable, timetableViewModel.isFiltersExpanded)
}
