/*
 * Decides what happens when a timetable item is chosen for ordering. A user who is not logged in
 * gets a login dialog. A logged-in user gets the unavailable-train dialog when selling is not
 * allowed or there is no tariff. Otherwise an order type ordinal outside 0..2 ends the action. A
 * user with ticket access starts the order screen; anyone else gets the unnumbered-info dialog.
 */
package app.timetable.actions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnnumberedInfoDialog
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity

class TimetableItemAction(
        private val presenter: TransferTimetableViewModel,
        private val item: TimetableItem,
        private val selectedDate: Date,
        private val dates: UOrderTypesDates) : (FragmentManager, FragmentActivity) -> Unit {

    override fun invoke(fragmentManager: FragmentManager, activity: FragmentActivity) {
        if (presenter.preferenceManager.isLoggedIn()) {
            if (!item.isTicketSellingAllowed || item.tariff == null) {
                // The -1 fills the argument where TransferSelectionAction passes its selected
                // transfer index.
                presenter.showUnavailableTrainDialog(fragmentManager, selectedDate, item, -1)
                return
            }
            // Only the first three order types lead to an order
            if (presenter.uOrderType.ordinal !in 0..2) {
                // For example, ordinal 3 returns here with no dialog or other visible response.
                return
            }
            val uOrderType = presenter.uOrderType

            // Ticket access decides between opening UCreateOrderActivity directly, with the flag
            // true, and showing the info dialog built from the date, the item and dates.
            if (presenter.preferenceManager.hasTicketAccess()) {
                UCreateOrderActivity.startFromTimetable(activity, item, uOrderType, selectedDate, true)
            } else  UnnumberedInfoDialog.newInstance(selectedDate, dates, item)
                        .show(fragmentManager, "UNNUMBERED_INFO_DIALOG_TAG")
        } else LoginDialog().show(fragmentManager, "DIALOG_TAG")
    }
}
