/*
 * Splits the day into four hour ranges, once for arrivals and once for departures.
 */
package app.catalog

import catalog.CatalogItem

enum class StationTimeSlot constructor(val index: Int, val fromHour: Int, val toHour: Int) : CatalogItem {
    /**
     * index is shared by the matching arrival and departure slot, so it does not identify a
     * constant on its own. The NIGHT slots cover hours 0 to 6.
     */
    MORNING_ARRIVAL(0, 6, 12), NOON_ARRIVAL(1, 12, 18), EVENING_ARRIVAL(2, 18, 24), NIGHT_ARRIVAL(3, 0, 6), MORNING_DEPARTURE(0, 6, 12), NOON_DEPARTURE(1, 12, 18), EVENING_DEPARTURE(2, 18, 24), NIGHT_DEPARTURE(3, 0, 6);


    companion object {

        /**
         * Both arrays are in index order, so a slot's position in its array equals its index.
         */
        val arrivalSlots = arrayOf(MORNING_ARRIVAL, NOON_ARRIVAL, EVENING_ARRIVAL, NIGHT_ARRIVAL)
        val departureSlots = arrayOf(MORNING_DEPARTURE, NOON_DEPARTURE, EVENING_DEPARTURE, NIGHT_DEPARTURE)
    }
}
