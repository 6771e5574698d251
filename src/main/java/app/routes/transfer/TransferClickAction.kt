/*
 * Opens a route's transfer details when a route with transfers is clicked. It builds
 * TransferDetailsFragment from the route, the date held by the view model, and the order type and
 * dates passed in. The screen's router then places it under a fixed tag.
 */
package app.routes.transfer

import app.order.sort.OrderSortType
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment
import by.syvetia.railwayclient.presentation.transfer.routes.RoutesWithTransfersFragment

/** A click on a route with transfers: its legs open (transfer details) on the searched date. */
class TransferClickAction(
    private val fragment: RoutesWithTransfersFragment,
    private val viewModel: RoutesWithTransfersViewModel,
    private val uOrderType: OrderSortType,
    private val uOrderTypesDates: UOrderTypesDates
) : (RouteWithTransfer) -> Unit {

    override fun invoke(routeWithTransfer: RouteWithTransfer) {
        // This uses the activity's fragment manager, not this screen's child manager, so the
        // details go into the activity's main_fragment_container.
        viewModel.router.replaceFragmentWithTag(
            fragment.requireActivity().supportFragmentManager,
            R.id.main_fragment_container,
            TransferDetailsFragment.newInstance(
                routeWithTransfer,
                viewModel.directionBackedDate.date,
                uOrderType,
                uOrderTypesDates
            ),
            "TRANSFER_DETAILS_FRAGMENT_TAG"
        )
    }
}
