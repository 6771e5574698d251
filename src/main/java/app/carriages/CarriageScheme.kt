package app.carriages

import app.api.CarriageApi

/**
 * Holds the carriages API and the train, date and route ends whose carriage scheme it serves; adds no
 * logic of its own.
 */
class CarriageScheme(
    val carriagesApi: CarriageApi,
    val train: String?,
    val date: String?,
    val origin: String?,
    val destination: String?
)
