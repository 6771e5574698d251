/*
 * Transfer item callback that receives an item and a selected transfer index and wraps them, with
 * the stored presenter and date, in a TransferSelectionAction. That action is passed with the
 * fragment to FragmentUtils.withFragmentManagerAndActivity, because it needs both a
 * FragmentManager and a FragmentActivity.
 */
package app.timetable.actions

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment

class TransferItemAction(
        private val fragment: TransferDetailsFragment,
        private val presenter: TransferTimetableViewModel,
        private val date: Date
) : (TimetableItem, Int) -> Unit {

    override fun invoke(item: TimetableItem, selectedTransfer: Int) {
        com.google.gson.internal.FragmentUtils.withFragmentManagerAndActivity(
                fragment, TransferSelectionAction(
                presenter,
                date,
                item,
                selectedTransfer
        )
        )
    }
}
