/*
 * Timetable item callback that captures the clicked item together with the stored date and
 * presenter in an OpenTrainRouteAction. It passes that action to FragmentUtils.withFragmentManager
 * along with the fragment.
 */
package app.timetable.actions

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment

class OpenTransferDetailsAction(
        private val fragment: TransferDetailsFragment,
        private val presenter: TransferTimetableViewModel,
        private val date: Date
) : (TimetableItem) -> Unit {

    override fun invoke(item: TimetableItem) {
        com.google.gson.internal.FragmentUtils.withFragmentManager(fragment, OpenTrainRouteAction(presenter, item, date))
    }
}
