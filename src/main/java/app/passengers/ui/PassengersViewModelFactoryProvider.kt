/*
 * Returns a new PassengersViewModelFactory each time it is invoked and holds no instance itself.
 */
package app.passengers.ui

import app.passengers2.PassengersViewModelFactory

object PassengersViewModelFactoryProvider : () -> PassengersViewModelFactory {
    override fun invoke(): PassengersViewModelFactory {
        return PassengersViewModelFactory()
    }
}
