/*
 * A route search between two station codes, with a timestamp and an active flag, that can be used
 * as a list item. Equality and hash cover the two codes, the timestamp and the active flag, but
 * not the station objects or the primary key. So two queries for the same route made at different
 * times are not equal.
 */
package app.route

import by.syvetia.railwayclient.domain.model.entities.Station

/**
 * Запрос проезда
 */
class RouteQuery(
    val departureStationCode: String,
    val destinationStationCode: String,
    @set:JvmName("storeTimestamp") var timestamp: Long = 0,
    @Suppress("MemberVisibilityCanBePrivate") var active: Boolean = false
) : ListItem {

    var departureStation = Station()
    var destinationStation = Station()

    /**
     * The timestamp property's setter is renamed on the JVM, because otherwise its
     * setTimestamp(long) signature would clash with this override.
     */
    override fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * Set once from the two codes, so codes 2100 and 2700 give "21002700".
     */
    var primaryKey: String = departureStationCode + destinationStationCode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteQuery) return false

        if (departureStationCode != other.departureStationCode) return false
        if (destinationStationCode != other.destinationStationCode) return false
        if (timestamp != other.timestamp) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        var result = departureStationCode.hashCode()
        result = 31 * result + destinationStationCode.hashCode()
        result = 31 * result + timestamp.hashCode()
        // The boolean adds 1 or 0, matching the active check in equals.
        result = 31 * result + (if (active) 1 else 0)
        return result
    }

    override fun toString() = "${RouteQuery::class.java.simpleName}: primary key($primaryKey)"

    /** The departure station code under the name the favorites code uses. */
    val departureCode: String get() = departureStationCode

    /** The destination station code under the name the favorites code uses. */
    val arrivalCode: String get() = destinationStationCode
}
