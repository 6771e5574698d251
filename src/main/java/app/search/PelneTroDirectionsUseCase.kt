package app.search

import app.railway.model.PelneTroItem
import by.syvetia.railwayclient.presentation.pelnetro.Directions

/** The directions a station's trains go in, each once, in the order they first appear. */
class PelneTroDirectionsUseCase {

    fun execute(trains: List<PelneTroItem>): Directions =
        Directions(trains.map { it.trainDirection }.filter { it.isNotBlank() }.distinct())
}
