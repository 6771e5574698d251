package route

import app.api.TrainRouteApi
import app.timetable.StopMapper

/**
 * The source of a train's route (its stops) on the server.
 */
class TrainRouteRepository(val api: TrainRouteApi) {
    /** The repository the route use case reads the service from: this one. */
    val repository: TrainRouteRepository get() = this

    /** Turns the route's stops into schedule rows (RouteCallback reads it). */
    @JvmField val stopMapper = StopMapper()
}
