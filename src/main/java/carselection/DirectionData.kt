/*
 * Pairs the Bundle for each direction with passenger counts by type, gaining value equality and
 * copy as a data class.
 */
package carselection

import android.os.Bundle
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import app.carselection.PassengerType

data class DirectionData(
    val bundlesByDirection: Map<Direction, Bundle>,
    val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>
)
