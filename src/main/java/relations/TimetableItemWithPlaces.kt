package relations

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/** A stored timetable item with its places (timetable_item_places) and their prices. */
class TimetableItemWithPlaces {
    @JvmField var item: TimetableItem? = null
    @JvmField var places: List<PlaceWithPrices> = emptyList()
}
