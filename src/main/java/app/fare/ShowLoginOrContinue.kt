/*
 * Handles a row's fill click once the countries are loaded: without a primary token the login
 * dialog shows, and its continue option hands the row to CountryCheckContinuation; a signed-in
 * user gets the saved-passengers list for the row.
 */
package app.fare

import androidx.fragment.app.FragmentActivity
import app.directory.AvailableCountry
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.LoginDialog

class ShowLoginOrContinue(
    val viewModel: PassengersDataViewModel,
    val timetableItem: TimetableItem,
    val activity: FragmentActivity,
    val position: Int
) : (Map<String, AvailableCountry>) -> Unit {

    override fun invoke(availableCountriesByCode: Map<String, AvailableCountry>) {
        // Only the signed-in branch uses this; the guest path computes it again in
        // CountryCheckContinuation.
        val isSellingAllowed = PassengersDataViewModel.isSellingAllowed(viewModel, timetableItem, availableCountriesByCode)
        val fm = activity.supportFragmentManager
        if (!viewModel.isAuthorized()) {
            LoginDialog().apply { onContinue = { continueAsGuest(availableCountriesByCode) } }.show(fm, "LOGIN_DIALOG")
        } else {
            viewModel.passengersDataRouter.openPassengersList(fm, position, isSellingAllowed, PassengersDataViewModel.hasExpressCode21(viewModel, timetableItem))
        }
    }

    /** Without signing in: the row [position] is filled in the passenger form (CountryCheckContinuation). */
    private fun continueAsGuest(availableCountriesByCode: Map<String, AvailableCountry>) {
        // position is a passengerNumber counting from 1; if no row has it, or the rows are unset,
        // nothing opens.
        val row = viewModel.orders.value?.firstOrNull { it.passengerNumber == position } ?: return
        CountryCheckContinuation(viewModel, timetableItem, row, activity, position)(availableCountriesByCode)
    }
}
