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

        // A user without a primary token edits this row's passenger directly, or types a new one
        // for a row without a passenger (at the global price when the trip is sold at it).
        if (!viewModel.isAuthorized()) {
            passengerItem.passenger?.let {
                viewModel.passengersDataRouter.startAddEditPassengerForResult(activity, 3,
                    it.availableForGlobalPrice, it, position)
            } ?: viewModel.passengersDataRouter.startAddPassengerForResult(activity, isSellingAllowed, position)
        } else {
            viewModel.passengersDataRouter.openPassengersList(activity.supportFragmentManager, position, isSellingAllowed, PassengersDataViewModel.hasExpressCode21(viewModel, timetableItem))
        }
    }
}
