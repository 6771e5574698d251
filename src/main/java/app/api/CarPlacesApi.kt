package app.api

/**
 * Seats of a car (dto/CarPlaces). It is injected and held (app.mapping.ApiHolder) but no caller in
 * the tree calls a method on it.
 */
interface CarPlacesApi
