/*
 * Supplies a fresh PassengersDataViewModelFactory on every call, with nothing cached between
 * calls.
 */
package app.passengers.ui

import app.fare.PassengersDataViewModelFactory

object PassengersDataViewModelFactoryProvider : () -> PassengersDataViewModelFactory {
    override fun invoke(): PassengersDataViewModelFactory {
        return PassengersDataViewModelFactory()
    }
}
