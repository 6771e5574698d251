package app.search

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import app.catalog.TrainType
import java.util.Locale

class TimetableFilter {
  /**
   * Keeps only the trains that are neither city nor regional economy trains.
   */
  fun filterTrains(timetableItems: List<TimetableItem>): List<TimetableItem> {
    val filtered = mutableListOf<TimetableItem>()
    for (item in timetableItems) {
      // Uppercased with Locale.ROOT so the device language cannot alter the letters; valueOf
      // throws IllegalArgumentException for any type with no matching TrainType constant.
      val type = TrainType.valueOf(item.trainType.uppercase(Locale.ROOT))
      if (type != TrainType.CITY && type != TrainType.REGIONAL_ECONOMY) {
        filtered.add(item)
      }
    }
    return filtered
  }

  /** Same as [filterTrains]. */
  fun filter(timetableItems: List<TimetableItem>): List<TimetableItem> = filterTrains(timetableItems)
}
