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
        val isSellingAllowed = PassengersDataViewModel.isSellingAllowed(viewModel, timetableItem, availableCountriesByCode)
        val fm = activity.supportFragmentManager
        // Without a primary token the login dialog opens, even when a secondary token exists.
        // Otherwise the saved-passenger list opens for this position with the selling and code
        // checks.
        if (!viewModel.isAuthorized()) {
            LoginDialog().show(fm, "LOGIN_DIALOG")
        } else {
            viewModel.passengersDataRouter.openPassengersList(fm, position, isSellingAllowed, PassengersDataViewModel.hasExpressCode21(viewModel, timetableItem))
        }
    }

}
