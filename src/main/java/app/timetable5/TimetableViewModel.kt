package app.timetable5

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.timetable3.TimetableNavigator
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import carselection.CarSelectionViewModel
import carselection.DirectionData

/**
 * Holds the values handed over by TimetableViewModelFactory together with the router it obtains.
 */
class TimetableViewModel(
    val timetableRouter: TimetableNavigator,
    val directionBackedDate: DirectionBackedDate,
    val timetableItem: TimetableItem,
    val position: Int,
    val directionViewModel: CarSelectionViewModel
) : ViewModel() {

    /**
     * The dialog's "continue": opens order creation for the item at its seat-type position, with
     * the passengers chosen in the car-selection view model, as a timetable click does.
     */
    fun onContinueClick(activity: FragmentActivity) {
        timetableRouter.openCreateOrder(
            activity,
            DirectionData(
                directionViewModel.bundlesByDirection,
                directionViewModel.numberOfPassengersByType
            ),
            directionBackedDate,
            timetableItem,
            position,
            false
        )
    }
}
