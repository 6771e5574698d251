/*
 * Keeps the passenger-count selection in two LiveData maps, both seeded from the constructor map.
 * Every counter edit goes through onPassengersChanged, which hands a SelectionChangeHandler to the
 * observe extension on selectedPassengersLiveData. hasChildren lets that handler detect when
 * children appear.
 */
package app.carselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils
import extensions.observe
import app.livedata.SingleLiveEvent
import app.carselection.routing.CarSelectionRouter
import usecases.SelectNumberOfPassengersUseCase

class CarSelectionViewModel(
    val carSelectionRouter: CarSelectionRouter,
    val selectNumberOfPassengersUseCase: SelectNumberOfPassengersUseCase,
    val selectedNumberOfPassengers: Map<PassengerType, NumberOfPassengers>
) : ViewModel() {

    /**
     * Committed selection: SaveAndNavigateHandler writes it, while counter edits only replace
     * selectedPassengersLiveData.
     */
    val passengersLiveData = MutableLiveData<Map<PassengerType, NumberOfPassengers>>()
    val selectedPassengersLiveData = MutableLiveData<Map<PassengerType, NumberOfPassengers>>()

    /**
     * Each new map is wrapped in a SelectionChangeHandler, which compares it with the map it is
     * handed and then stores it.
     */
    val onPassengersChanged: (Map<PassengerType, NumberOfPassengers>) -> Unit = { newValue ->
        selectedPassengersLiveData.observe(SelectionChangeHandler(this, newValue))
    }

    val zeroPassengersEvent = SingleLiveEvent<Void>()

    /**
     * True when either child count read from the map is non-zero.
     */
    fun hasChildren(numberOfPassengers: Map<PassengerType, NumberOfPassengers>): Boolean =
        FragmentUtils.getChildWithSeatCount(numberOfPassengers) != 0
                || FragmentUtils.getChildWithoutSeatCount(numberOfPassengers) != 0

    /**
     * Before any edit, the committed and working selections are the same map.
     */
    init {
        passengersLiveData.value = selectedNumberOfPassengers
        selectedPassengersLiveData.value = selectedNumberOfPassengers
    }
}
