/*
 * Row action with an edit icon: the primary action applies the passenger to the document slot
 * named by actionId and returns to the previous screen, and the secondary action opens the editor.
 */
package app.passengers.select

import app.fare.PassengersDataViewModel
import app.passengers.PassengerNavigationViewModel
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.rw.client.R

class EditPassengerAction(
    actionId: Int,
    passengersListFragment: PassengersListFragment,
    passengersListViewModel: PassengerNavigationViewModel,
    val passengersDataViewModel: PassengersDataViewModel,
    passengersClassification: Int
) : PassengerAction(
    actionId,
    passengersListFragment,
    passengersListViewModel,
    passengersClassification,
    R.drawable.ic_edit_profile_blue
) {

    override fun onPrimaryAction(passenger: PassengerItem) {
        passengersDataViewModel.applyDocumentTypes(actionId, passenger)
        // activity is read with a safe call, so a detached fragment skips the back navigation even
        // though the data above has already been applied.
        passengersFragment.activity?.onBackPressed()
    }

    override fun onSecondaryAction(passenger: PassengerItem) {
        passengersViewModel.openEditPassenger(passenger)
    }

}
