/*
 * Groups a car with a car type, a timetable entry, passenger counts per passenger type and a
 * selection flag.
 */
package app.api2

import app.carselection.PassengerType
import app.catalog.CarType
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

/**
 * Not a data class, so two instances compare by identity, not by field values.
 */
class CarBookingInfo(
    val car: Car,
    val carType: CarType,
    val timetableItem: TimetableItem,
    val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
    val isSelected: Boolean,
)
