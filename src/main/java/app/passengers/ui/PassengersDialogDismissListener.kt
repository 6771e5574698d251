/*
 * Re-enables the passengers list when the information dialog is dismissed, by setting the fragment
 * adapter's enabled flag back to true.
 */
package app.passengers.ui

import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.syvetia.railwayclient.utils.InformationDialog

class PassengersDialogDismissListener(private val passengersFragment: PassengersListFragment) : InformationDialog.OnDismissListener {
    override fun onDismiss() {
        passengersFragment.passengersAdapter.enabled = true
    }
}
