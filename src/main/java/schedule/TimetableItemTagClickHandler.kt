package schedule

import app.timetable3.TimetableViewModel2
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment
import by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableRouteDialog

/**
 * A click on a train's full-ticket row (a train without seat numbers): a logged-out user gets the
 * login dialog; a train that sells no tickets, or has no tariff, the unavailable-train dialog; a
 * tariff that is not sold, the unavailable-route dialog (as "buy ticket" does, OnTariffChosenAction);
 * otherwise the unnumbered order opens for the page's date and order type.
 */
class TimetableItemTagClickHandler(
    private val timetableFragment: TimetableFragment,
    private val timetableViewModel: TimetableViewModel2,
    private val directionBackedDate: DirectionBackedDate
) : (TimetableItem) -> Unit {

    override fun invoke(timetableItem: TimetableItem) {
        val fragmentManager = timetableFragment.parentFragmentManager
        when {
            !timetableViewModel.preferenceManager.isUserLoggedIn ->
                LoginDialog().show(fragmentManager, "DIALOG_TAG")
            !timetableItem.isTicketSellingAllowed || timetableItem.tariff == null ->
                timetableViewModel.showUnavailableTrainDialog(fragmentManager, directionBackedDate, timetableItem, -1)
            timetableItem.tariff?.available == false -> UnavailableRouteDialog().show(fragmentManager, "DIALOG_TAG")
            else -> timetableViewModel.timetableRouter.openUCreateOrder(
                timetableFragment.requireActivity(),
                timetableViewModel.uOrderType,
                timetableItem,
                directionBackedDate.date
            )
        }
    }
}
