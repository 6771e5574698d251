/*
 * Pairs a direction-backed date with a mutable flag marking a return trip, which starts false.
 */
package app.filtration

import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate

class DirectionDateSelection(
    val directionDate: DirectionBackedDate,
    var returnTrip: Boolean = false,
)
