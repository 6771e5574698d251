package app.api

/**
 * Carriages and their seat graphics (DTOs in dto/carriages). It is injected and held
 * (DependentProvider, CarriageGraphicRequest.source) but no caller in the tree calls a method on it.
 */
interface CarriageApi
