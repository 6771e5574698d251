/*
 * Holds the four row callbacks. PassengersAdapter destructures them by position, and the increase
 * and decrease callbacks share a type, so swapping them still compiles.
 */
package app.passengers3

import app.message.Message as MessageProvider

data class UPassengerTypesListeners(
   val onIncreaseValue: (PassengerType) -> Unit,
   val onDecreaseValue: (PassengerType) -> Unit,
   val onSelectPrivilege: () -> Unit,
   val onDisabledItemClick: (MessageProvider) -> Unit,
)
