/*
 * Maps each AvailableStation to the string form of its value, keeping the list order.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.proxy.AvailableStation

public object StationCodeMapper : (List<AvailableStation>) -> List<String> {
    public override fun invoke(stations: List<AvailableStation>): List<String> {
        return stations.map { station -> station.value.toString() }
    }
}
