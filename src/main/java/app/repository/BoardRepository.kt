package app.repository

import app.api.RouteApi

/** The station board's data source (DependentProvider kind 0): the route API that serves the boards. */
class BoardRepository(val routeApi: RouteApi)
