package passengersdata

/** The unnumbered passengers screen's view model, under the name the screen asks for. */
typealias UPassengersDataViewModel = app.passengers2.PassengersViewModel

/** Opens the passenger list to change the passenger of a row. */
internal typealias PassengerChangeAction = app.passengers2.OnPassengerChangeAction

/** Opens the passenger list to fill the passenger of a row. */
internal typealias PassengerFillAction = app.passengers2.OnPassengerFillAction
