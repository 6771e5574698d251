/*
 * Same shape as the edit action but writes through PassengersViewModel: the primary action assigns
 * the passenger to the document slot actionId and goes back, and the secondary action opens the
 * editor.
 */
package app.passengers.select

import app.passengers.PassengerNavigationViewModel
import app.passengers2.PassengersViewModel
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.rw.client.R

class SelectPassengerAction(
    actionId: Int,
    passengersListFragment: PassengersListFragment,
    passengersListViewModel: PassengerNavigationViewModel,
    val uPassengersDataViewModel: PassengersViewModel,
    passengersClassification: Int
) : PassengerAction(
    actionId,
    passengersListFragment,
    passengersListViewModel,
    passengersClassification,
    R.drawable.ic_edit_profile_blue
) {

    override fun onPrimaryAction(passenger: PassengerItem) {
        uPassengersDataViewModel.assignPassengerToDocument(actionId, passenger)
        // The safe call skips navigation when the fragment has no activity, but the assignment
        // above has already happened by then.
        passengersFragment.activity?.onBackPressed()
    }

    override fun onSecondaryAction(passenger: PassengerItem) {
        passengersViewModel.openEditPassenger(passenger)
    }

}
