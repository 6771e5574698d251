package app.order.model

import carselection.Direction

/**
 * The order kinds that RouteDirectionsMapper tells apart, read from the car selection's current
 * Direction: a one-way order stays ONE_WAY; a round trip is on its outward (THERE) leg, or on its
 * return (BACK) leg once it goes on from the outward route.
 */
object OrderDirection {
    val ONE_WAY = Direction.ONE_WAY
    val THERE_AND_BACK = Direction.THERE
    val FROM_ROUTE = Direction.BACK
}
