package passengerviewmodel

import app.passengers.PassengerNavigationViewModel
import by.syvetia.railwayclient.domain.model.PassengerItem

/**
 * The saved passengers as the list shows them: for a global price order only those the global
 * price may apply to.
 */
class PassengersMapper(
    private val viewModel: PassengerNavigationViewModel,
    private val availableForGlobalPrice: Boolean
) : (List<PassengerItem>) -> List<PassengerItem> {
    override fun invoke(passengers: List<PassengerItem>): List<PassengerItem> =
        if (availableForGlobalPrice) passengers.filter { it.availableForGlobalPrice != false } else passengers
}
