package route

import app.api.TrainRouteApi

/**
 * The source of a train's route (its stops) on the server.
 */
class TrainRouteRepository(val api: TrainRouteApi) {
    /** The repository the route use case reads the service from: this one. */
    val repository: TrainRouteRepository get() = this
}
