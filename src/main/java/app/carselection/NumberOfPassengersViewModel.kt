package app.carselection

import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

/** The passenger-count screen's view model: the counts being edited and the confirmed ones. */
typealias NumberOfPassengersViewModel = CarSelectionViewModel

/** Builds [NumberOfPassengersViewModel] from the initial counts ([ViewModelFactory] kind 0). */
typealias NumberOfPassengersViewModelFactory = ViewModelFactory

/** Whether the counter of this passenger type is shown. */
val NumberOfPassengers.isAvailable: Boolean get() = isVisible
