/*
 * Holds archive filter settings: a fixed order type plus mutable, optional departure-date bounds
 * and arrival station code.
 */
package app.filter2

import java.util.Calendar
import orders.OrderTab

data class ArchiveFilterConfig(val orderType: OrderTab,
                               var departureDateMin: Calendar? = null,
                               var departureDateMax: Calendar? = null,
                               var arrivalStationCode: String? = null
)
