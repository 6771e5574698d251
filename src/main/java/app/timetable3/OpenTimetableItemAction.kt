/*
 * Handles a tap on a timetable row once a fragment manager and an activity are supplied. If the
 * train allows ticket sales, it opens order creation through the view model's navigator. Otherwise
 * it shows the unavailable-train dialog. Both paths receive the same direction and date, item and
 * row position that this action was built with.
 */
package app.timetable3

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import carselection.DirectionData

class OpenTimetableItemAction(
    private val timetableViewModel: TimetableViewModel2,
    private val directionBackedDate: DirectionBackedDate,
    private val timetableItem: TimetableItem,
    private val position: Int
    ) : (FragmentManager, FragmentActivity) -> Unit {
    override fun invoke(fragmentManager: FragmentManager, fragmentActivity: FragmentActivity) {
        if (timetableItem.isTicketSellingAllowed) {
            // DirectionData is built at tap time from the car-selection view model's current
            // bundles and passenger counts, so it reflects what is selected when the row is
            // tapped, not when the action was created.
            timetableViewModel.timetableRouter.openCreateOrder(
                fragmentActivity,
                DirectionData(
                    timetableViewModel.directionViewModel.bundlesByDirection,
                    timetableViewModel.directionViewModel.numberOfPassengersByType
                ),
                directionBackedDate,
                timetableItem,
                position,
                false
            )
        } else {
            timetableViewModel.showUnavailableTrainDialog(
                fragmentManager,
                directionBackedDate,
                timetableItem,
                position
            )
        }
    }
}
