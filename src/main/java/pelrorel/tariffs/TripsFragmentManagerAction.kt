/*
 * Given a fragment manager, passes the view model's selectedTariff to an OnTariffChosenAction
 * built with the trip date, order type and checked flag. A new action is built on each call, so
 * the manager passed in is the one used for navigation and the dialog.
 */
package pelrorel.tariffs

import androidx.fragment.app.FragmentManager
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.presentation.pelrorel.UTripsInfo
import livedata.withValue

internal class TripsFragmentManagerAction(
    private val viewModel: PelroRelViewModel,
    private val orderType: OrderSortType,
    private val tripsInfo: UTripsInfo,
    private val checked: Boolean
) : (FragmentManager) -> Unit {
    override fun invoke(manager: FragmentManager) {
        // Runs the action with the currently selected tariff
        withValue(viewModel.selectedTariff, OnTariffChosenAction(viewModel, manager, orderType, tripsInfo.date, checked))
    }
}
