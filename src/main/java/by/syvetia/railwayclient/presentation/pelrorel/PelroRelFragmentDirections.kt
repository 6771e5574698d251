package by.syvetia.railwayclient.presentation.pelrorel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.catalog.TrainType
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import pelrorel.tariffs.PelroRelViewModel
import pelrorel.tariffs.TripsFragmentManagerAction

/** The parameters screen's next step: the passengers of the chosen tariff on the trip's date. */
class PelroRelDirection(
    val orderType: OrderSortType,
    val tariff: Tariff,
    val trainType: TrainType?,
    val tripsInfo: UTripsInfo,
    val canSelectMoreTickets: Boolean
)

/** The steps that leave [PelroRelFragment]. */
object PelroRelFragmentDirections {
    fun actionPelroRelFragmentToCarSelectionNav(
        orderType: OrderSortType,
        tariff: Tariff,
        trainType: TrainType?,
        tripsInfo: UTripsInfo,
        canSelectMoreTickets: Boolean
    ) = PelroRelDirection(orderType, tariff, trainType, tripsInfo, canSelectMoreTickets)
}

/**
 * Hands the step on to the screen's own action: the activity's [PelroRelViewModel] (made by
 * [PelroRelFragment]) gives the selected tariff; an unavailable one shows the unavailable-route
 * dialog, else the passengers replace this screen in the order activity's container.
 */
class PelroRelNavController(private val fragment: Fragment) {
    fun navigate(direction: PelroRelDirection) {
        val activity = fragment.requireActivity()
        val viewModel = ViewModelProvider(activity).get(PelroRelViewModel::class.java)
        TripsFragmentManagerAction(viewModel, direction.orderType, direction.tripsInfo, direction.canSelectMoreTickets)
            .invoke(activity.supportFragmentManager)
    }
}

fun Fragment.findNavController() = PelroRelNavController(this)
