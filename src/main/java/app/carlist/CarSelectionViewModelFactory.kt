/*
 * Builds a carlist.CarSelectionViewModel for one timetable item and seat type. The fare rules, the
 * car-selection router and the guide router are taken from the application component each time
 * create() runs.
 */
package app.carlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import carlist.CarSelectionViewModel

/** Builds the car list of one seat type from the app component's objects. */
class CarSelectionViewModelFactory(
    private val timetableItem: TimetableItem,
    private val place: Place
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast to T is unchecked: whatever modelClass is asked for, this factory always returns a
     * CarSelectionViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent
        return CarSelectionViewModel(
            timetableItem,
            place,
            component.fareRulesProvider.get(),
            component.carSelectionComponent().carSelectionRouterProvider.get(),
            component.guideRouterProvider.get()
        ) as T
    }
}
