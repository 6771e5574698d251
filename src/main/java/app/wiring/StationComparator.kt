/*
 * Orders items by their Station stationCodeEXP value. Each argument must be a Station, and
 * compareValues sorts a null code before any non-null one.
 */
package app.wiring

import by.syvetia.railwayclient.domain.model.entities.Station
import kotlin.comparisons.compareValues
import java.util.Comparator

class StationComparator<T> : Comparator<T> {
    override fun compare(station1: T, station2: T): Int {
        val comparison = compareValues((station1 as Station).stationCodeEXP, (station2 as Station).stationCodeEXP)
        return comparison
    }
}
