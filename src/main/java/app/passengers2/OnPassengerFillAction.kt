/*
 * Handles the fill button of a passenger row by posting an OpenPassengersListAction for that
 * passenger's number on passengerSelectionState.
 */
package app.passengers2

import app.events.postEvent
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment

internal class OnPassengerFillAction(
    private val viewModel: PassengersViewModel,
    private val fragment: UPassengersDataFragment,
) : (UPassengerData) -> Unit {

    override fun invoke(passengerData: UPassengerData) {
        // requireActivity throws when the fragment is detached, so this must run while it is
        // attached.
        val activity = fragment.requireActivity()
        val passengerIndex = passengerData.passengerNumber
        postEvent(viewModel.passengerSelectionState, OpenPassengersListAction(viewModel, activity, passengerIndex))
    }
}
