/*
 * Shared timetable-item callback that has no effect when invoked.
 */
package app.timetable.actions

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

object NoOpAction : (TimetableItem) -> Unit {

    // Ignores the selected item
    override fun invoke(item: TimetableItem) {
    }
}
