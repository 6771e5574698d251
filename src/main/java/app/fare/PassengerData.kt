/*
 * Holds one passenger's number, type, place count, and an optional document type name and
 * passenger item.
 */
package app.fare

import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.PassengerItem

data class PassengerData(
        val passengerNumber: Int,
        val passengerType: PassengerType,
        val placesCount: Int,
        val documentTypeName: String?,
        val passenger: PassengerItem?
)
