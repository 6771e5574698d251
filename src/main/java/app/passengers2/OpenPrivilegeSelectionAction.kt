package app.passengers2

import app.order.sort.OrderSortType
import app.passengers3.PassengerType

/**
 * Run once the order's placement method is known, after a privilege was first chosen while
 * [passengerType] passengers were already counted: their rows and the order's price are rebuilt
 * from the applied counts under the chosen privilege. The tariff is the one the order of
 * [orderType] is priced with (the train's tariff for an order by train, else the chosen tariff).
 */
internal class OpenPrivilegeSelectionAction(
    private val viewModel: PassengersViewModel,
    private val passengerType: PassengerType,
    private val orderType: OrderSortType,
) : (OrderPlacementMethod) -> Unit {

    override fun invoke(method: OrderPlacementMethod) {
        val arguments = viewModel.orderArguments ?: return
        val counts = viewModel.numberOfPassengersByTypeState.value ?: return
        val tariff = when (orderType) {
            OrderSortType.TRAIN -> arguments.timetableItem.tariff
            else -> arguments.selectedTariff
        } ?: return
        viewModel.updatePassengersAndPrice(counts, arguments, tariff)
    }
}
