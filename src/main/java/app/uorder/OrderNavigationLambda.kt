/*
 * Routes an order to its passenger-data screen based on the order type's ordinal. Ordinals 0 and 2
 * go through the router with the timetable item's tariff, ordinal 1 builds UPassengersDataFragment
 * with its arguments bundled directly, and ordinal 3 fails as unsupported.
 */
package app.uorder

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.rw.client.R
import extensions.failNullValue
import extensions.failUnsupported
import app.navigation2.showFragment
import tariffs.tariff

class OrderNavigationLambda(
    val viewModel: UOrderViewModel,
    val fragmentManager: FragmentManager
) : (UOrderArguments) -> Unit {

    override fun invoke(arguments: UOrderArguments) {
        // Used as a statement, this when needs no else, so any ordinal above 3 does nothing.
        when (arguments.getOrderType().ordinal) {
            0 -> {
                // The tariff must be present on the timetable item; a null tariff goes to
                // failNullValue instead of reaching the router.
                viewModel.uOrderRouter.showPassengersData(
                    fragmentManager,
                    arguments.getOrderType(),
                    arguments.getDate(),
                    arguments.getTimetableItem().tariff ?: failNullValue(),
                    arguments.canSelectMoreTickets()
                )
            }
            1 -> {
                val router = viewModel.uOrderRouter
                val orderType = arguments.getOrderType()
                val date = arguments.getDate()
                val timetableItem = arguments.getTimetableItem()
                val canSelectMoreTickets = arguments.canSelectMoreTickets()
                val fragment = UPassengersDataFragment()
                // Unlike the router path, this bundle carries the whole timetable item rather than
                // a single tariff, so no tariff is required on this branch.
                fragment.arguments = Bundle().apply {
                    putString("UNNUMBERED_ORDER_TYPE", orderType.name)
                    putParcelable("DATE", date)
                    putParcelable("TIMETABLE_ITEM", timetableItem)
                    putBoolean("CAN_SELECT_MORE_TICKETS", canSelectMoreTickets)
                }
                router.showFragment(fragmentManager, R.id.main_fragment_container, fragment)
            }
            2 -> {
                viewModel.uOrderRouter.showPassengersData(
                    fragmentManager,
                    arguments.getOrderType(),
                    arguments.getDate(),
                    arguments.getTimetableItem().tariff ?: failNullValue(),
                    arguments.canSelectMoreTickets()
                )
            }
            3 -> failUnsupported()
        }
    }

}
