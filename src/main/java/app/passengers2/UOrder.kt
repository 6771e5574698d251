/*
 * One passenger's order payload: fare type, passenger data, bundler arguments, trip count and
 * optional privilege.
 */
package app.passengers2

import app.uorder.UOrderArguments
import app.booking.OrderPayload
import app.passengers3.PassengerType
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

data class UOrder(
    val uPassengerType: PassengerType,
    val uPassengerData: UPassengerData,
    val uBundler: UOrderArguments,
    val tripsCount: Int,
    val privilege: Privilege?,
) : OrderPayload
