/*
 * Timetable item callback for transfers that builds a TimetableItemAction from the clicked item,
 * the selected date and dates. It hands that action with the fragment to
 * FragmentUtils.withFragmentManagerAndActivity, since the login, dialog and order checks need both
 * a FragmentManager and an activity.
 */
package app.timetable.actions

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment

class TransferOrderAction(
        private val fragment: TransferDetailsFragment,
        private val presenter: TransferTimetableViewModel,
        private val selectedDate: Date,
        private val dates: UOrderTypesDates) : (TimetableItem) -> Unit {

    override fun invoke(item: TimetableItem) {
        com.google.gson.internal.FragmentUtils.withFragmentManagerAndActivity(
                fragment, TimetableItemAction(
                presenter,
                item,
                selectedDate,
                dates
        )
        )
    }
}
