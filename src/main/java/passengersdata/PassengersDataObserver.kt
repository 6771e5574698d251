/*
 * For each new map of passenger counts, the observer picks the fragment's tariff for the order,
 * then gives the counts, arguments and tariff to the view model.
 */
package passengersdata

import androidx.lifecycle.Observer
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment

/** Rebuilds the passenger rows and the price when the chosen passenger counts change. */
internal class PassengersDataObserver(
    private val fragment: UPassengersDataFragment,
    private val viewModel: UPassengersDataViewModel,
    private val uOrderArguments: UOrderArguments,
) : Observer<Map<PassengerType, UNumberOfPassengers>> {
    override fun onChanged(value: Map<PassengerType, UNumberOfPassengers>) {
        // The tariff is looked up first because updatePassengersAndPrice takes it as an input
        // alongside the new counts.
        val tariff = fragment.selectTariff(uOrderArguments.orderType, uOrderArguments)
        viewModel.updatePassengersAndPrice(value, uOrderArguments, tariff)
    }
}
