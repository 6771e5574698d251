package relations

import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.Price

/** A stored place of a timetable item with its prices (place_prices). */
class PlaceWithPrices {
    @JvmField var place: Place? = null
    @JvmField var prices: List<Price> = emptyList()
}
