package app.filtration

import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import app.carseat.CarSeat
import app.selvodor.BundleSource
import app.timetable3.TypedDate
import by.rw.client.databinding.FragmentContainerTimetableBinding
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import seatselection.SeatsSelectionViewModel

// The members that the shared observer (SwitchObserver) reads on the screens and view models it
// serves, under the names it uses for them.

/** The order arguments the source holds. */
fun BundleSource.toBundle() = bundle

/** Every seat of the car, as the seat list shows them. */
val SeatsSelectionViewModel.allSeats: LiveData<List<CarSeat>> get() = seatsLiveData

/** The seats the list shows now. */
val SeatsSelectionViewModel.displayedSeats: LiveData<List<CarSeat>> get() = seatsLiveData

/** Recomputes the selection state (counts, message and button) after the seats changed. */
fun SeatsSelectionViewModel.updateSelectionState() = updateState()

/** A seat a man may take (a male or a mixed-compartment seat). */
fun CarSeat.fitsMale(): Boolean = isMaleSeat()

/** A seat a woman may take (a female or a mixed-compartment seat). */
fun CarSeat.fitsFemale(): Boolean = isFemaleSeat()

/** The seat is marked as part of the chosen range. */
var CarSeat.isHighlighted: Boolean
    get() = isInSpan
    set(value) {
        isInSpan = value
    }

/** Shows [seats] in place of the current ones. */
fun ListSeatsSelectionFragment.SeatAdapter.setItems(seats: List<CarSeat>) = submitSeats(seats)

/** The timetable's pages (one per date and direction). */
val FragmentContainerTimetableBinding.viewPager: ViewPager get() = timetablePager

/** The date and direction of the page. */
val TypedDate.params: DirectionBackedDate get() = directionBackedDate
