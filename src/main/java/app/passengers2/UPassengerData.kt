/*
 * One passenger's row data; the document type name and the passenger may be null.
 */
package app.passengers2

import by.syvetia.railwayclient.domain.model.PassengerItem

data class UPassengerData(
    val passengerNumber: Int,
    val passengerType: BundlerType,
    val placesCount: Int,
    val documentTypeName: String?,
    val passenger: PassengerItem?,
)
