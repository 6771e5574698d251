/*
 * Builds TimetableViewModel from the date, item, position and car-selection view model it was
 * given, adding a navigator from a booking component. timetableRouter stays unset until create is
 * first called.
 */
package app.timetable5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.timetable3.TimetableNavigator
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import carselection.CarSelectionViewModel

class TimetableViewModelFactory(
    val date: DirectionBackedDate,
    val item: TimetableItem,
    val position: Int,
    val directionModel: CarSelectionViewModel
) : ViewModelProvider.NewInstanceFactory() {

    lateinit var timetableRouter: TimetableNavigator

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent as AppComponent
        // A new booking component is created on every create call. The cast throws if it is not
        // BookingComponentImpl.
        val bookingComponent: AppComponent.BookingComponentImpl = component.createBookingComponent() as AppComponent.BookingComponentImpl
        timetableRouter = bookingComponent.timetableRouterProvider.get()

        val viewModel = TimetableViewModel(timetableRouter, date, item, position, directionModel)
        // modelClass is not checked, so only TimetableViewModel may be requested from this
        // factory.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
