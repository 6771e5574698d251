package app.filter2

import java.util.Calendar

/** The latest departure of the filter; it is stored under the key ARRIVAL_DATE_MAX. */
var ArchiveFilterConfig.arrivalDateMax: Calendar?
    get() = departureDateMax
    set(value) {
        departureDateMax = value
    }

/** The code of the destination station of the filter. */
val ArchiveFilterConfig.destinationStation: String? get() = arrivalStationCode
