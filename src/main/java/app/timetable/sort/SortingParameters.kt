/*
 * Pairs a sorting policy with whether its row is shown checked.
 */
package app.timetable.sort

internal data class SortingParameters(
    val sortingPolicy: SortingPolicy,
    val isChecked: Boolean
)
