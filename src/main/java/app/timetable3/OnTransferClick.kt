/*
 * When a route with a transfer is clicked in the timetable, the class opens the transfer details
 * screen in the activity's main container through the view model's router. The details screen gets
 * the route along with the view model's date, order type and order-type dates, as they stand at
 * click time.
 */
package app.timetable3

import by.rw.client.R
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment

/** A click on a route with a transfer in the timetable: its legs open (transfer details). */
class OnTransferClick(
    private val timetableFragment: TimetableFragment,
    private val timetableViewModel: TimetableViewModel2
) : (RouteWithTransfer) -> Unit {

    override fun invoke(routeWithTransfer: RouteWithTransfer) {
        // This uses the activity's fragment manager, so the details screen replaces the activity's
        // main content, not a child of the timetable fragment.
        timetableViewModel.timetableRouter.replaceFragmentWithTag(
            timetableFragment.requireActivity().supportFragmentManager,
            R.id.main_fragment_container,
            TransferDetailsFragment.newInstance(
                routeWithTransfer,
                timetableViewModel.directionBackedDate.date,
                timetableViewModel.uOrderType,
                timetableViewModel.uOrderTypesDates
            ),
            "TRANSFER_DETAILS_FRAGMENT_TAG"
        )
    }
}
