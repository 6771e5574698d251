package app.binding

/** A route's station row (layout route_stations): the station name. */
typealias RouteStationsBinding = by.rw.client.databinding.RouteStationsBinding
