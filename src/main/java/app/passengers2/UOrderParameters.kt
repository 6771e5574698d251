package app.passengers2

import app.uorder.UOrderArguments
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

/**
 * Arguments for order placement.
 * @property uNumberOfPassengersByType The number of passengers by passenger type.
 * @property uPassengersData The data of each passenger.
 * @property uBundler The bundler arguments.
 * */
data class UOrderParameters(
    val uNumberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>,
    val uPassengersData: List<UPassengerData>,
    val uBundler: UOrderArguments,
    val privilege: Privilege?,
)
