/*
 * Holds the header's mutable title and sort option plus its click callbacks, read whenever the
 * header row is bound.
 */
package app.timetable3

import app.timetable.sort.SortingPolicy

@Suppress("LongParameterList")
class TimetableHeaderBinder(
    var title: String,
    var sortOption: SortingPolicy,
    val onSortClick: () -> Unit,
    val onCurrencyClick: () -> Unit,
    val onDepartedToggleClick: () -> Unit
)
