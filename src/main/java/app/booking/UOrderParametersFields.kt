package app.booking

import app.passengers2.UOrderParameters
import app.passengers2.UPassengerData
import app.uorder.UOrderArguments

/** The order's arguments (type, date, route), as the validators name them. */
val UOrderParameters.bundler: UOrderArguments get() = uBundler

/** The order's passenger rows, as the validators name them. */
val UOrderParameters.passengersData: List<UPassengerData> get() = uPassengersData

/** The passenger counts by type, as the order splitter names them. */
val UOrderParameters.numberOfPassengersByType: Map<app.passengers3.PassengerType, app.passengers3.UNumberOfPassengers>
    get() = uNumberOfPassengersByType
