package by.syvetia.railwayclient.presentation.pelrorel

import androidx.fragment.app.Fragment
import app.catalog.TrainType
import app.order.sort.OrderSortType
import app.uorder.UOrderRouter
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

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

/** Opens the steps of the unnumbered order in the order activity's container. */
class PelroRelNavController(private val fragment: Fragment) {
    fun navigate(direction: PelroRelDirection) {
        UOrderRouter().showPassengersData(
            fragment.requireActivity().supportFragmentManager,
            direction.orderType,
            direction.tripsInfo.date,
            direction.tariff,
            direction.canSelectMoreTickets
        )
    }
}

fun Fragment.findNavController() = PelroRelNavController(this)
