/*
 * Function object with the same type as onDisabledItemClick; it stores the received message in the
 * view model's documentTypeEvent value, replacing the previous one.
 */
package app.passengers3

import app.message.Message as MessageProvider
import app.passengers2.PassengersViewModel

class DisabledItemClickReference(
   private val viewModel: PassengersViewModel,
) : (MessageProvider) -> Unit {
   override fun invoke(p1: MessageProvider) {
      viewModel.documentTypeEvent.value = p1
   }
}
