package app.passengers2

import app.events.postEvent
import app.extensions.passengersOf
import app.order.sort.OrderSortType
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

/**
 * Posts an action for the preferential passengers when no privilege is set yet
 * and preferential passengers are among the selected numbers.
 * */
internal class PreferentialCheckAction(
    private val privilege: Privilege?,
    private val viewModel: PassengersViewModel,
    private val orderType: OrderSortType,
) : (Map<PassengerType, UNumberOfPassengers>) -> Unit {

    override fun invoke(numberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>) {
        // The privilege is captured at construction, so one chosen later is not seen here. Nothing
        // is posted once a privilege exists or no preferential passenger is selected.
        if (privilege == null && passengersOf(numberOfPassengersByType, PassengerType.PREFERENTIAL).state.isSelected) {
            postEvent(viewModel.passengersClassificationState, OpenPrivilegeSelectionAction(viewModel, PassengerType.PREFERENTIAL, orderType))
        }
    }
}
