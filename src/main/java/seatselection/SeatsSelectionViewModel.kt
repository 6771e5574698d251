/*
 * Drives a carriage seat-picking screen: it holds the seat list kept by the SeatSelection use
 * case, turns seat clicks into one contiguous selection range, and publishes the seats, passenger
 * count and a ScreenState for the action block through LiveData. The compartment gender type comes
 * from the CarriageSeatState repository as a flow, and each non-null value rebuilds the seats with
 * new special flags and clears the selection. After every change, updateState compares the
 * selected count with the passenger count to enable the action, choose its title and message, and
 * build ticket lines priced from the carriage graphic or the car's price. proceedToOrder then
 * turns the selection range and the current compartment type into SeatsParameters and hands them
 * to the router.
 */
package seatselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.booking.SeatSelection
import carselection.CarSelectionTitleController
import app.carselection.routing.CarSelectionRouter
import app.carselection.routing.CarSelectionRoutingParameters
import app.carseat.CarSeat
import app.codes.Gender
import app.events.config.ResourceUtils
import app.livedata.SingleLiveEvent
import app.selvodor.CarSelectionData
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.data.api.dto.carriages.SeatPlacement
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.rw.client.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The use case is shared, mutable state: seatStates, selectedIndex and the marked range live
 * there, and every method here reads and writes them directly. When selectable is false, seat
 * clicks are ignored and the scheme is display-only.
 */
class SeatsSelectionViewModel(
    private val router: CarSelectionRouter,
    private val resolveSeatsUseCase: SeatSelection,
    private val compartmentTypeRepository: CarriageSeatState,
    private val seatActionTitleProvider: CarSelectionTitleController,
    private val bundler: CarSelectionData,
    private val selectable: Boolean,
    private val carriageGraphic: CarriageGraphicDTO?,
    car: Car
) : ViewModel() {

    val seatsLiveData = MutableLiveData<List<CarSeat>>()
    val seatCountLiveData = MutableLiveData<Int>()
    val carNumber = MutableLiveData<String>()
    val messageEvent = SingleLiveEvent<String>()
    val stateLiveData = MutableLiveData<ScreenState>()

    val ticketsLiveData = MutableLiveData<List<CarSeat>>()

    init {
        // Trims the seat numbers before the first publish, so the scheme, the tariff lookups and
        // the ticket texts all see the same trimmed numbers.
        seatsLiveData.value = resolveSeatsUseCase.seatStates.normalizeSeatNumbers()

        updateState()

        viewModelScope.launch {
            // Null types are skipped, so the seats are rebuilt only once a concrete compartment
            // type is known.
            compartmentTypeRepository.seatType.filterNotNull().collectLatest { newSeatType ->

                val normalized = resolveSeatsUseCase.seatStates.map {
                    CarSeat(
                        it.seatnumberNumeric,
                        it.seatNumberLiteral,
                        it.isSelected,
                        it.isInSpan,
                        when (newSeatType) {
                            Gender.MALE -> it.isSpecialSeatB
                            Gender.FEMALE -> it.isSpecialSeatA
                            // Under MIXED, the special flag is computed rather than copied: a seat
                            // is marked only when its literal contains neither of the two letter
                            // markers.
                            Gender.MIXED -> !(it.seatNumberLiteral.contains("Ж") || it.seatNumberLiteral.contains("М"))
                        }
                    )
                }

                // A new type invalidates the old range, so every seat is unselected and the anchor
                // is reset to -1 before the list is stored back and republished.
                normalized.forEach { it.unselect() }
                resolveSeatsUseCase.selectedIndex = -1
                resolveSeatsUseCase.seatStates = normalized
                seatsLiveData.value = resolveSeatsUseCase.seatStates
                updateState()
            }
        }

        seatCountLiveData.value = resolveSeatsUseCase.passengerCount

        // Falls back to an empty string so the observed value is never null.
        carNumber.value = car.destinationCity ?: ""
    }

    /**
     * The when branches are checked in order. With 3 passengers in a 2-seat car, the first branch
     * wins whatever is selected. Otherwise, 0 selected gives an enabled "continue without seats".
     * 2 of 3 selected is disabled, 3 of 3 is enabled, and 5 of 3 reaches else.
     */
    fun updateState() {
        val passengerCount = resolveSeatsUseCase.passengerCount
        val selectedCount = resolveSeatsUseCase.countSelected(resolveSeatsUseCase.findSelectionBounds())
        val availableCount = resolveSeatsUseCase.seatStates.size
        val hasChildren = resolveSeatsUseCase.numberOfPassengersByType.getChildWithSeatCount() > 0
        val needToSelect = passengerCount - selectedCount
        val state = ScreenState()
        when {
            // not enough seats in the car
            passengerCount > availableCount -> {
                state.enabled = false
                // This case goes out through messageEvent rather than state.message, and no
                // tickets are built.
                messageEvent.value =
                    ResourceUtils.getString(R.string.message_not_enough_seats_in_car)
                state.actionTitle = ResourceUtils.getString(R.string.continue_wo_seats)
            }

            // no seats selected
            selectedCount == 0 -> {
                state.enabled = true
                state.actionTitle = ResourceUtils.getString(R.string.continue_wo_seats)
            }

            // less seats than needed are selected
            needToSelect > 0 -> {
                state.enabled = false
                if (hasChildren) {
                    state.message =
                        ResourceUtils.getString(R.string.message_children_seat_cost_will_be_defined)
                }
                bindActionTitle(state)
                state.ticketInfo = buildTickets(passengerCount, selectedCount)
            }

            // correct state: needed seats are selected
            needToSelect == 0 -> {
                state.enabled = true
                if (hasChildren) {
                    state.message =
                        ResourceUtils.getString(R.string.message_children_seat_cost_will_be_defined)
                }
                bindActionTitle(state)
                state.ticketInfo = buildTickets(passengerCount, selectedCount)
            }

            // more seats than needed are selected
            else -> {
                state.enabled = true
                bindActionTitle(state)
                // The plural is chosen by passengerCount, so the message names how many seats the
                // system will take from the larger selection.
                state.message = java.lang.String.format(
                    ResourceUtils.getString(R.string.message_system_will_select_automatically),
                    ResourceUtils.getQuantityString(R.plurals.seats, passengerCount, passengerCount)
                )
                state.ticketInfo = buildTickets(passengerCount, selectedCount)
            }
        }

        stateLiveData.value = state
    }

    /**
     * Reads the marked range inclusively from seatStates. It is only called from updateState
     * branches where at least one seat is selected.
     */
    private fun buildTickets(passengerCount: Int, selectedCount: Int): List<TicketInfo> {

        val needToSelect = passengerCount - selectedCount

        val seats = resolveSeatsUseCase.let {
            val selection = it.findSelectionBounds()
            IntRange(selection.first, selection.second).map { idx -> it.seatStates[idx] }
        }

        return when {
            // An oversized selection collapses into one summary ticket, showing the first and last
            // seat numbers of the range.
            selectedCount > passengerCount -> {
                val seatList = seats.let {
                    String.format(
                        ResourceUtils.getString(R.string.pattern_seats_range),
                        it.first().seatnumberNumeric,
                        it.last().seatnumberNumeric
                    )
                }

                // mutableSetOf keeps insertion order, so price is the first seat's tariff. For
                // tariffs 10, 10, 12 the set is {10, 12}, so price is 10 and multiPrice is true.
                val prices = seats.mapTo(mutableSetOf()) { getSeatTariff(it.seatnumberNumeric) }

                val price = prices.firstOrNull() ?: getSeatTariff(seats.first().seatnumberNumeric)

                listOf(
                    TicketInfo(
                        seatList,
                        price,
                        singleTicket = false,
                        multiPrice = prices.size > 1
                    )
                )
            }

            // With a selection no larger than needed, each seat gets its own ticket with its own
            // tariff and placement label.
            needToSelect >= 0 ->
                seats.map { seat ->
                    val seatStr = String.format(
                        ResourceUtils.getString(R.string.pattern_seat_no),
                        seat.seatnumberNumeric
                    )

                    val price = getSeatTariff(seat.seatnumberNumeric)

                    // Plain let, not ?.let, so a missing graphic, a missing coordinate or a null
                    // st all reach the when as null and give an empty label.
                    val placement = carriageGraphic
                        ?.seatCoordinates
                        ?.firstOrNull { sc -> sc.no == seat.seatnumberNumeric }
                        ?.st
                        .let { seatPlacement ->
                            when (seatPlacement) {
                                null -> ""
                                SeatPlacement.T -> ResourceUtils.getString(R.string.seat_placement_top)
                                SeatPlacement.B -> ResourceUtils.getString(R.string.seat_placement_bottom)
                                SeatPlacement.M -> ResourceUtils.getString(R.string.seat_placement_middle)
                                SeatPlacement.ST -> ResourceUtils.getString(R.string.seat_placement_side_top)
                                SeatPlacement.SB -> ResourceUtils.getString(R.string.seat_placement_side_bottom)
                            }
                        }

                    TicketInfo(seatStr, price, placement)
                }

            else -> emptyList()
        }
    }

    // strips leading zeros from the seat numbers in place
    private fun List<CarSeat>.normalizeSeatNumbers() = map {
        // The same objects come back, so repeated calls are harmless: "012" becomes "12", and
        // trimming "12" again changes nothing.
        it.seatnumberNumeric = it.seatnumberNumeric.trimStart('0')
        it.seatNumberLiteral = it.seatNumberLiteral.trimStart('0')
        it
    }

    /**
     * Under this JVM name, Java callers see compartmentTypeLiveData. Each call wraps the flow in a
     * new LiveData.
     */
    @JvmName("compartmentTypeLiveData")
    fun getCompartmentType(): LiveData<Gender?> = compartmentTypeRepository.seatType.asLiveData()

    fun hasPreOrderMessage(carriageDTO: CarriageDTO): Boolean {
        // Comparing with true makes a null preOrder or null message list count as false.
        return carriageDTO.preOrder?.beforeOrderMessages?.contains("M7") == true
    }

    fun proceedToOrder(compositionNumber: CarSelectionRoutingParameters) {
        val seatsParameters = SeatsParameters()

        // The raw bounds are indexes into seatStates, and config.normalize converts them before
        // use.
        val seats = resolveSeatsUseCase.findSelectionBounds().let { srcBounds ->
            resolveSeatsUseCase.config.normalize(srcBounds)
        }
        // -1 stands for "no selection" and becomes null, so ordering without seats sends null
        // numFrom and numTo.
        val startNo = seats.first.takeIf { it != -1 }
        val endNo = seats.second.takeIf { it != -1 }

        seatsParameters.apply {
            // Takes a snapshot of the current type, which may still be null if no value has
            // arrived yet.
            compartmentType = compartmentTypeRepository.seatType.value
            numFrom = startNo
            numTo = endNo
            seatsPrices = carriageGraphic?.seatCoordinates
        }
        router.routeToPassengersData(compositionNumber, seatsParameters)
    }

    fun onCompartmentTypeSelected(type: Gender) =
        viewModelScope.launch { compartmentTypeRepository.setSeatType(type) }

    fun onSeatClicked(seat: CarSeat) {
        if (!selectable)
            return

        // Found by equality against the current list, which the compartment collector may have
        // replaced with new CarSeat objects.
        val seatIndex = resolveSeatsUseCase.seatStates.indexOf(seat)

        var selectionBounds =
            resolveSeatsUseCase.findSelectionBounds() // first - startNo, second - endNo

        // This local function always counts against the bounds found before the click, never the
        // updated marks.
        fun countSelected() = resolveSeatsUseCase.countSelected(selectionBounds)

        if (countSelected() == 0) {
            // select only this seat
            resolveSeatsUseCase.markSelection(seatIndex, seatIndex)
            // selectedIndex is the anchor: the end of the range that stays fixed when the range is
            // later shrunk.
            resolveSeatsUseCase.selectedIndex = seatIndex
        } else {
            // there are selected seats
            when {
                countSelected() == 1 && seatIndex == selectionBounds.first -> {
                    // unselect seat if touched
                    resolveSeatsUseCase.markSelection(-1, -1)
                    resolveSeatsUseCase.selectedIndex = -1
                }

                // clicked on selected seat
                seatIndex in selectionBounds.first..selectionBounds.second -> {
                    // Shrinks the range to lie between the click and the anchor. With range 3..7
                    // and anchor 3, a click on 5 gives 3..5.
                    resolveSeatsUseCase.markSelection(
                        minOf(seatIndex, resolveSeatsUseCase.selectedIndex),
                        maxOf(seatIndex, resolveSeatsUseCase.selectedIndex)
                    )
                }

                // new seat selected more than selection's end
                seatIndex > selectionBounds.second -> {
                    // move selection end to new seat
                    resolveSeatsUseCase.markSelection(selectionBounds.first, seatIndex)
                }

                // new seat selected less than selection's beginning
                seatIndex < selectionBounds.first -> {
                    // move selection beginning to new seat
                    resolveSeatsUseCase.markSelection(seatIndex, selectionBounds.second)
                    // Growing backwards moves the anchor to the new start.
                    resolveSeatsUseCase.selectedIndex = seatIndex
                }
            }
        }

        // Republishes after every click so the scheme redraws the new marks, then recomputes the
        // action block.
        seatsLiveData.value = resolveSeatsUseCase.seatStates.normalizeSeatNumbers()

        updateState()
    }

    private fun getSeatTariff(seatNumber: String): BigDecimal {
        // Coordinates are matched by exact string equality with the trimmed seat number. Without a
        // graphic or a match, the car's single price is used.
        return carriageGraphic
            ?.seatCoordinates
            ?.firstOrNull { sc -> sc.no == seatNumber }
            ?.tariff
            ?: resolveSeatsUseCase.car.priceValue
    }

    private fun bindActionTitle(state: ScreenState) {
        // actionTitle is written only when the controller invokes the callback. Until then it
        // keeps ScreenState's empty default.
        seatActionTitleProvider.applyActionTitle(bundler) { state.actionTitle = it }
    }

    /**
     * For a summary ticket, singleTicket is false and multiPrice shows whether the range mixes
     * tariffs. For a per-seat ticket, an unknown placement stays empty.
     */
    data class TicketInfo(
        val text: String,
        val bdPrice: BigDecimal,
        val placement: String = "",
        val singleTicket: Boolean = true,
        val multiPrice: Boolean = false,
    )

    /**
     * updateState builds a fresh instance each time and mutates it before publishing, so observers
     * never see a half-filled state.
     */
    class ScreenState(
        var enabled: Boolean = true,
        var message: String? = null,
        var actionTitle: String = "",
        var ticketInfo: List<TicketInfo> = emptyList()
    )

    /**
     * The compartment's gender type: holds the current value at once, and follows later changes
     * while observed.
     */
    val compartmentType: LiveData<Gender?> by lazy {
        MediatorLiveData<Gender?>().apply {
            // The value is seeded synchronously, so observers get the current type even before the
            // flow-backed source emits.
            value = compartmentTypeRepository.seatType.value
            addSource(compartmentTypeRepository.seatType.asLiveData()) { value = it }
        }
    }

    /** How many seats are still to be chosen (the passenger count). */
    val total: LiveData<Int> get() = seatCountLiveData

    /** The compartment's gender type, for the scheme's compartment selection. */
    val passengerCount: LiveData<Gender?> get() = compartmentType

    /** The seats drawn on the scheme. */
    val schemeState: LiveData<List<CarSeat>> get() = seatsLiveData

    /** Messages for the user, shown as snackbars. */
    val seats: LiveData<String> get() = messageEvent

    /** The action block's state (button, title, message, ticket info). */
    val listSelection: LiveData<ScreenState> get() = stateLiveData

    /** Whether the carriage asks for the electronic registration notice (M7) before the order. */
    fun indicateElectronicRegistration(carriageDTO: CarriageDTO): Boolean = hasPreOrderMessage(carriageDTO)
}
