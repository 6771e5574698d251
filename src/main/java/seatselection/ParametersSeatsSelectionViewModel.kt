package seatselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codes.Gender as CompartmentTypeSetting
import analytics.events.AnalyticsTracker
import booking.seats.PlacementLabel as CompartmentType
import seats.GroupSeatsType
import booking.seats.SeatsLayout as SeatsOption
import carriage.CarriageSelection
import carselection.CarSelectionTitleController
import app.carselection.routing.CarSelectionRouter
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

/**
 * ViewModel holding data for parameters seats selection.
 */
class ParametersSeatsSelectionViewModel(
    val router: CarSelectionRouter,
    val parametersSelectionUseCase: CarriageSelection,
    val compartmentTypeRepository: CarriageSeatState,
    val analyticsManager: AnalyticsTracker,
    private val seatActionTitleProvider: CarSelectionTitleController
) : ViewModel() {

    /**
     * Seat range is always offered. Placement is offered only when the carriage groups seats and
     * there is more than one passenger. Top/bottom is offered only when the carriage sets
     * showDownUpReq.
     */
    val seatActions = lazy {
        mutableListOf<SeatsOption>().apply {
            add(SeatsOption.SEATS_RANGE)
            if (parametersSelectionUseCase.carriage.groupSeatsType != GroupSeatsType.NONE &&
                parametersSelectionUseCase.passengerCount > 1
            ) {
                add(SeatsOption.SEATS_PLACEMENT)
            }
            if (parametersSelectionUseCase.carriage.showDownUpReq) {
                add(SeatsOption.SEATS_TOP_BOTTOM)
            }
        }
    }

    /**
     * List of available compartments type
     * according to [GroupSeatsType] of selected carriage.
     */
    val compartmentTypes: List<CompartmentType> by lazy {
        // The when is exhaustive over GroupSeatsType, so a new enum value must be mapped here
        // before this compiles.
        when (parametersSelectionUseCase.carriage.groupSeatsType) {
            GroupSeatsType.NONE -> emptyList()
            GroupSeatsType.CUPE_COMBINED -> listOf(CompartmentType.ANY, CompartmentType.ONE_COUPE)
            GroupSeatsType.CUPE_SEPARATED -> listOf(
                CompartmentType.ANY,
                CompartmentType.ONE_COUPE,
                CompartmentType.ONE_SECTION
            )
        }
    }

    /**
     * List of available seat numbers.
     */
    val seatNumbers: List<String> by lazy {
        // Leading zeros are stripped for display, e.g. "007" becomes "7".
        parametersSelectionUseCase.car.freeSeats.map {
            it.trimStart('0')
        }
    }

    /**
     * Number of top passengers.
     */
    var topPassengersCounter by Delegates.observable(0) { _, _, new ->
        val incrementEnabled = new < parametersSelectionUseCase.passengerCount
        // Increment stays enabled while the value is below the passenger count, and decrement
        // while it is above zero. With 3 passengers, a value of 3 gives (false, true).
        val decrementEnabled = new > 0
        topPassengersCounterText.value = new.toString()
        topButtonsEnabled.value = Pair(incrementEnabled, decrementEnabled)
    }

    /**
     * Number of bottom passengers.
     */
    var bottomPassengersCounter by Delegates.observable(0) { _, _, new ->
        val incrementEnabled = new < parametersSelectionUseCase.passengerCount
        val decrementEnabled = new > 0
        bottomPassengersCounterText.value = new.toString()
        bottomButtonsEnabled.value = Pair(incrementEnabled, decrementEnabled)
    }


    /**
     * Represents counter text of top passengers
     */
    val topPassengersCounterText = MutableLiveData<String>()

    /**
     * Represents counter text of bottom passengers
     */
    val bottomPassengersCounterText = MutableLiveData<String>()

    /**
     * Represents enabled state of increment and decrement buttons of top passengers
     */
    val topButtonsEnabled = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Represents enabled state of increment and decrement buttons of bottom passengers
     */
    val bottomButtonsEnabled = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Represents selected compartment type from [compartmentTypes]
     */
    val compartmentType = MutableLiveData(CompartmentType.ANY)

    /**
     * Represents selected seat range
     */
    val seatRange = MutableLiveData<Pair<Pair<Int, String>, Pair<Int, String>>>()

    /**
     * This block must stay below the LiveData fields. Its assignments fire the counter observers,
     * which write into those fields, so they have to be initialised already. seatNumbers[0] throws
     * when the car has no free seats.
     */
    init {
        seatRange.value = Pair(
            Pair(0, seatNumbers[0]),
            Pair(seatNumbers.size - 1, seatNumbers[seatNumbers.size - 1])
        )
        // All passengers start on bottom seats and top gets the remainder, 0. Both assignments run
        // the observers, so the texts and button states get their first values here.
        bottomPassengersCounter = parametersSelectionUseCase.passengerCount
        topPassengersCounter = parametersSelectionUseCase.passengerCount - bottomPassengersCounter
    }

    /**
     * Saves compartment type selected by user.
     */
    fun onCompartmentTypeSelected(selectedCompartmentType: CompartmentTypeSetting) {
        // The save runs in viewModelScope and is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            compartmentTypeRepository.setSeatType(selectedCompartmentType)
        }
    }


    /**
     * Updates data holder for range selection; invalid indices are ignored.
     */
    fun updateSeatRange(start: Int, end: Int) {
        // Both indices must be within seatNumbers. Otherwise the previous range is kept.
        val range = if (start in seatNumbers.indices && end in seatNumbers.indices) {
            Pair(Pair(start, seatNumbers[start]), Pair(end, seatNumbers[end]))
        } else {
            null
        }
        range?.let { seatRange.value = it }
    }

    /** Number of passengers on top seats, as sent with the seat parameters. */
    val topPassengersCounter2: Int get() = topPassengersCounter

    /** Number of passengers on bottom seats, as sent with the seat parameters. */
    val bottomPassengersCounter2: Int get() = bottomPassengersCounter

    /** The selected compartment type, shown as the filter's text. */
    val seatFilter: MutableLiveData<CompartmentType> get() = compartmentType

    /** The free seat numbers the range bar offers. */
    fun rangeValues(): List<String> = seatNumbers

    /** Counter text and (increment, decrement) enabled states of the bottom and top seats. */
    val bottomSeatsCount: MutableLiveData<String> get() = bottomPassengersCounterText
    val bottomSeatsLimits: MutableLiveData<Pair<Boolean, Boolean>> get() = bottomButtonsEnabled
    val topSeatsCount: MutableLiveData<String> get() = topPassengersCounterText
    val topSeatsLimits: MutableLiveData<Pair<Boolean, Boolean>> get() = topButtonsEnabled

    /** Sets the action button's title for the selection's step. */
    val actionRequest: CarSelectionTitleController get() = seatActionTitleProvider

    /** The seat filters kept for this carriage (the compartment's gender type). */
    val filters: CarriageSeatState get() = compartmentTypeRepository
}
