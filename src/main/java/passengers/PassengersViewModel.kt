package passengers

/**
 * The activity-wide passenger counts shared by the car list and the passenger-count screen
 * ([app.carselection.CarSelectionViewModel], built by [app.carselection.ViewModelFactory] kind 0).
 */
typealias PassengersViewModel = app.carselection.CarSelectionViewModel

typealias PassengersViewModelFactory = app.carselection.ViewModelFactory
