/*
 * Pairs a Timetable with a departed-trains flag; both derived values are computed once, at
 * construction, from timetableItems.
 */
package app.timetable4

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

data class TimetableResult(val timetable: Timetable, val areDepartedTrainsVisible: Boolean) {
    /**
     * Items with isLeft set are dropped only while areDepartedTrainsVisible is false.
     */
    val visibleItems: List<TimetableItem> = if (!areDepartedTrainsVisible) {
        timetable.timetableItems.filter { !it.isLeft }
    } else timetable.timetableItems

    val hasDepartedItems = timetable.timetableItems.count { it.isLeft } > 0
}
