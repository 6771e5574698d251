/*
 * Pairs a carriage with a car, a selection flag and passenger counts keyed by passenger type.
 */
package app.api2

import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

/**
 * A plain class, so there is no generated equals, copy or toString.
 */
class CarriageCarSelection(
    val carriage: Carriage,
    val isSelected: Boolean,
    val car: Car,
    val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
)
