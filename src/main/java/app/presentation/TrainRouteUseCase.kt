package app.presentation

/** Getting a train's route is done by the route repository itself. */
typealias TrainRouteUseCase = route.TrainRouteRepository
