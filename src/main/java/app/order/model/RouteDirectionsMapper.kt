/*
 * Maps a car selection's order direction to travel directions. ONE_WAY gives ONE_WAY;
 * THERE_AND_BACK and FROM_ROUTE give THERE then BACK; any other direction throws
 * InitializationException.
 */
package app.order.model
import app.selvodor.*

import carselection.Direction
import app.selvodor.CarSelectionData
import startup.InitializationException

class RouteDirectionsMapper {

    fun toDirections(bundler: CarSelectionData) = when (bundler.direction) {
        OrderDirection.ONE_WAY -> listOf(Direction.ONE_WAY)
        OrderDirection.THERE_AND_BACK, OrderDirection.FROM_ROUTE -> listOf(
            Direction.THERE,
            Direction.BACK
        )
        else -> throw InitializationException()
    }

    /** The directions whose carriages [bundler] holds: ONE_WAY, or THERE and BACK. */
    fun getSelectedCarriages(bundler: CarSelectionData): List<Direction> = toDirections(bundler)
}
