/*
 * Gathers what one order needs and passes it on as an OrderPayload: the timetable item, the chosen
 * car and car type, passenger data, seat parameters, and the registration and bedding choices.
 */
package app.railway.model

import app.booking.OrderPayload
import app.catalog.CarType
import app.fare.PassengerData
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

data class OrderData(
    val timetableItem: TimetableItem,
    val car: Car,
    val carType: CarType,
    val passengersData: List<PassengerData>,
    val seatsParameters: SeatsParameters,
    val registrationNeeded: Boolean,
    val beddingNeeded: Boolean,
): OrderPayload
