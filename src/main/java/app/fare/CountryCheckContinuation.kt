package app.fare

import androidx.fragment.app.FragmentActivity
import app.directory.AvailableCountry
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/**
 * Runs once the country map is known. It opens either the passenger editor or the saved-passenger
 * list for the row at position.
 */
class CountryCheckContinuation(
    val viewModel: PassengersDataViewModel,
    val timetableItem: TimetableItem,
    val passengerItem: PassengerData,
    val activity: FragmentActivity,
    val position: Int
) : (Map<String, AvailableCountry>) -> Unit {

    override fun invoke(availableCountriesByCode: Map<String, AvailableCountry>) {
        val isSellingAllowed = PassengersDataViewModel.isSellingAllowed(viewModel, timetableItem, availableCountriesByCode)

        // A user without a primary token edits this row's passenger directly, and nothing opens if
        // the row has no passenger yet. isSellingAllowed is used only in the authorized branch.
        if (!viewModel.isAuthorized()) {
            passengerItem.passenger?.let {
                viewModel.passengersDataRouter.startAddEditPassengerForResult(activity, 3,
                    it.availableForGlobalPrice, it, position)
            }
        } else {
            viewModel.passengersDataRouter.openPassengersList(activity.supportFragmentManager, position, isSellingAllowed, PassengersDataViewModel.hasExpressCode21(viewModel, timetableItem))
        }
    }
}
