/*
 * Handles choosing one transfer option of a timetable item. The branch depends only on the item's
 * isTicketSellingAllowed flag. If selling is allowed, the departure and arrival station names are
 * resolved from their codes and passed to k0_2.I with a CountryCodesHandler wrapping a
 * StartOrderAction. Otherwise the presenter shows the unavailable-train dialog for this transfer.
 */
package app.timetable.actions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k0_2
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

class TransferSelectionAction(
        private val presenter: TransferTimetableViewModel,
        private val date: Date,
        private val item: TimetableItem,
        private val selectedTransfer: Int) : (FragmentManager, FragmentActivity) -> Unit {

    override fun invoke(fragmentManager: FragmentManager, activity: FragmentActivity) {
        if (item.isTicketSellingAllowed) {
            k0_2.I(
                    presenter.getStationNameByCode(item.fromStationExp),
                    presenter.getStationNameByCode(item.toStationExp),
                    CountryCodesHandler(StartOrderAction(
                            presenter,
                            activity,
                            date,
                            item,
                            selectedTransfer
                    ))
            )
        } else presenter.showUnavailableTrainDialog(
                fragmentManager, date, item, selectedTransfer
        )
    }
}
