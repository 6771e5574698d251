/*
 * Function object that forwards a row tap straight to the action's secondary handler, with no
 * validation step.
 */
package app.passengers.select

import by.syvetia.railwayclient.domain.model.PassengerItem

class PassengerClickLambda(val action: PassengerAction) : (PassengerItem) -> Unit {

    override fun invoke(passenger: PassengerItem) {
        action.onSecondaryAction(passenger)
    }

}
