/*
 * Binds the delete icon to a passenger row. The primary action opens the passenger editor, and the
 * secondary action asks for confirmation before the passenger is removed.
 */
package app.passengers.select

import app.passengers.PassengerNavigationViewModel
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.syvetia.railwayclient.utils.InformationDialog
import by.rw.client.R
import dialogs.ConfirmClickListener

class DeletePassengerAction(
    actionId: Int,
    passengersListFragment: PassengersListFragment,
    passengersListViewModel: PassengerNavigationViewModel,
    passengersClassification: Int
) : PassengerAction(
    actionId,
    passengersListFragment,
    passengersListViewModel,
    passengersClassification,
    R.drawable.ic_delete
) {

    override fun onPrimaryAction(passenger: PassengerItem) {
        passengersViewModel.openEditPassenger(passenger)
    }

    override fun onSecondaryAction(passenger: PassengerItem) {
        // The deletion is wrapped in a listener, so it runs only if the user confirms in the
        // dialog; dismissing the dialog leaves the passenger untouched.
        val action = ConfirmClickListener {
            passengersFragment.deletePassenger(passenger, passengersViewModel)
        }
        // requireActivity throws if the fragment is detached, and the dialog's class name is used
        // as its fragment tag.
        InformationDialog().apply {
            setMessage(passengersFragment.getString(R.string.sure_want_delete_passenger))
            yesListener = action
        }.show(
            passengersFragment.requireActivity().supportFragmentManager,
            InformationDialog::class.java.simpleName
        )
    }

}
