/*
 * Bundles a chosen carriage with its car and the shared CarriageInfoCache. The passenger map is
 * read only once, at construction, for the seated count, and is not kept.
 */
package carriage

import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils
import seatselection.CarriageInfoCache

class CarriageSelection(
    val carriage: Carriage,
    val car: Car,
    numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
    val carriageInfoCache: CarriageInfoCache) {
    val passengerCount: Int =
        FragmentUtils.getSeatedPassengers(numberOfPassengersByType)
}
