/*
 * Opens the passenger-count screen for an order type and date, unless the user has no orders left,
 * in which case an out-of-orders dialog is shown instead. The screen gets its inputs through a
 * Bundle: the order type name, the tariff chosen by the host fragment, the date and the ticket
 * ages.
 */
package app.passengers2

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import app.uorder.UOrderArguments
import app.order.sort.OrderSortType
import app.repository.RemoteConfig
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.OutOfOrdersDialog
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UTicketAges
import by.rw.client.R

internal class OpenPassengersNumberAction(
    private val viewModel: PassengersViewModel,
    private val orderType: OrderSortType,
    private val date: Date,
    private val fragment: UPassengersDataFragment,
    private val bundler: UOrderArguments,
) : (FragmentManager) -> Unit {

    override fun invoke(manager: FragmentManager) {
        // The tariff is chosen before the remaining-orders check, so selectTariff runs even when
        // only the dialog is shown.
        val tariff = fragment.selectTariff(orderType, bundler)
        if (viewModel.selectNumberOfPassengersUseCase.remainingOrdersCount() == 0) {
            OutOfOrdersDialog().show(manager, "DIALOG_TAG")
        } else {
            val router = viewModel.passengersRouter
            // The first age bound comes from remote config under UFREE_TICKET_AGE; the other two
            // are fixed.
            val ages = UTicketAges(
                viewModel.getTicketAgesUseCase.configRepository.getInt(RemoteConfig.Key.UFREE_TICKET_AGE),
                36,
                200,
            )
            val numberFragment = UNumberOfPassengersFragment()
            val bundle = Bundle()
            bundle.putString("UNNUMBERED_ORDER_TYPE", orderType.name)
            bundle.putParcelable("SELECTED_TARIFF", tariff)
            bundle.putParcelable("DATE", date)
            bundle.putParcelable("UTICKET_AGES", ages)
            numberFragment.setArguments(bundle)
            // The router places the new fragment in main_fragment_container under a fixed tag.
            router.addFragment(
                manager,
                R.id.main_fragment_container,
                numberFragment,
                "UNORDERED_NUMBER_OF_PASSENGERS_FRAGMENT_TAG",
            )
        }
    }
}
