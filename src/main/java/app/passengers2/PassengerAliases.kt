package app.passengers2

/** One passenger row of an unnumbered order, under the name the view model and its actions use. */
typealias PassengerData = UPassengerData

/** The fare category of a passenger row, under the name the view model uses. */
typealias PassengerCategory = BundlerType
