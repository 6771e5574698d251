package app.timetable5

import androidx.lifecycle.ViewModel
import app.timetable3.TimetableNavigator
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import carselection.CarSelectionViewModel

/**
 * Holds the values handed over by TimetableViewModelFactory together with the router it obtains.
 */
class TimetableViewModel(
    val timetableRouter: TimetableNavigator,
    val directionBackedDate: DirectionBackedDate,
    val timetableItem: TimetableItem,
    val position: Int,
    val directionViewModel: CarSelectionViewModel
) : ViewModel()
