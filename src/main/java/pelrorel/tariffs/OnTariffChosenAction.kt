/*
 * Handles a tariff the user picked. An available tariff replaces the main container's fragment
 * with the unnumbered passengers-data screen, built from the order type, date, tariff and checked
 * flag, through the view model's router. An unavailable tariff shows the unavailable-route dialog
 * instead.
 */
package pelrorel.tariffs

import androidx.fragment.app.FragmentManager
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableRouteDialog
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.rw.client.R

internal class OnTariffChosenAction(
    private val viewModel: PelroRelViewModel,
    private val fragmentManager: FragmentManager,
    private val orderType: OrderSortType,
    private val date: Date,
    private val checked: Boolean
) : (Tariff) -> Unit {

    override fun invoke(tariff: Tariff) {
        // The tariff's own available flag is the only thing that chooses between navigating and
        // showing the dialog.
        if (tariff.available) {
            viewModel.router.replaceFragmentWithTag(
                fragmentManager,
                R.id.main_fragment_container,
                UPassengersDataFragment.newInstance(orderType, date, tariff, checked),
                "UNNUMBERED_PASSENGERS_DATA_TAG"
            )
        } else {
            UnavailableRouteDialog().show(fragmentManager, "DIALOG_TAG")
        }
    }
}
