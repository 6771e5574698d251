/*
 * Turns one OrdersData into a list of OrderData, one per readable direction. For each direction it
 * takes that direction's bundle and reads the timetable item, car, car type and seat parameters
 * through a CarBundleReader. It then adds that direction's registration and bedding flags. The
 * same passenger data goes into every entry.
 */
package app.booking

import app.events.config.ResourceUtils
import app.timetable.OrderDataFactory
import app.railway.model.OrderData
import app.railway.model.OrdersData
import carselection.CarBundleReader
import carselection.Direction

class OrderViewModel(
    val orderPlacer: OrderPlacer,
    val dataSource: OrderDataFactory
) {

    fun createOrderData(ordersData: OrdersData): List<OrderData> {
	    val bundler = ordersData.bundler
        val passengersData = ordersData.passengersData
        val registrationInfo = ordersData.registrationNeededByDirection
        val beddingNeeded = ordersData.beddingNeededByDirection
        // Entries follow Direction.values() order, and directions the bundler cannot read are
        // skipped, so the list may be empty.
        val orderDataList = Direction
	        .values()
	        .filter { bundler.isReadable(it) }
	        .map {
                val directionBundle = bundler.getDirectionBundle(it)
                // A readable direction with no registration entry stops the whole build with
                // IllegalStateException.
                val needRegistration = registrationInfo[it] ?: error(
                    "No registration needed info for $it direction"
                )
                val isBeddingNeeded = beddingNeeded.forDirection(it)
                with(CarBundleReader()) {
                    OrderData(
                        timetableItem = getTimetableItem(directionBundle),
	                    car = getCar(directionBundle),
	                    carType = getCarType(directionBundle),
                        passengersData = passengersData,
	                    seatsParameters = getSeatsParameters(directionBundle),
                        registrationNeeded = needRegistration,
                        beddingNeeded = isBeddingNeeded
                    )
                }
            }
        return orderDataList
    }
}
