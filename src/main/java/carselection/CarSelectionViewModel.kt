/*
 * Holds car selection state in a ViewModel: a Bundle for each Direction, the passenger counts by
 * type, and a direction event.
 */
package carselection

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import app.livedata.SingleLiveEvent
import app.carselection.PassengerType
import app.pricing.PassengerCountAdjuster

class CarSelectionViewModel(
    val selectNumberOfPassengersUseCase: PassengerCountAdjuster
) : ViewModel() {
    /**
     * ViewModelBundlerCallback sets this to the flipped direction after copying the bundles.
     */
    val directionState: MutableLiveData<Direction> = SingleLiveEvent()

    // One empty bundle per direction to start with
    val bundlesByDirection = Direction.values()
        .map { direction -> direction to Bundle() }
        .toMap()
        .toMutableMap()

    /**
     * Starts from the adjuster's defaults and is replaced whole by ViewModelBundlerCallback.
     */
    var numberOfPassengersByType: Map<PassengerType, NumberOfPassengers> =
        selectNumberOfPassengersUseCase.defaultPassengers()
}
