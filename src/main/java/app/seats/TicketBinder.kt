/*
 * Builds one ticket view for a car and direction and appends it to the parent container. It
 * inflates a ticket layout and reads the timetable item, car type, car and seat parameters from
 * the car bundle through CarBundleReader. It then fills in the car number and type, the seat text,
 * the electronic-registration icon and groups, the timetable row and the price, delegating the
 * last two to TicketPriceBinder. The bedding checkbox starts from the per-direction bedding state
 * and gets a SeatSelectionListener. bindDirectionTitle builds the direction-backed variant and
 * then sets its direction title.
 */
package app.seats

import app.events.config.ResourceUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BeddingRegistrationBinding
import app.binding.ViewTicketDirectionBinding
import app.carselection.PassengerType
import bedding.BeddingNeeded
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.rw.client.R
import carselection.CarBundleReader
import carselection.Direction
import com.google.gson.internal.FragmentUtils
import directions.DirectionCounts
import registration.ServiceModule
import subject.StateSubject
import views.ViewUtils
import java.util.Locale

class TicketBinder(
        private val ticketBinder: TicketPriceBinder = TicketPriceBinder(),
        private val electronicRegistrationBinder: ServiceModule = ServiceModule(),
        private val directionBundler: CarBundleReader = CarBundleReader()
) {
    companion object {
        /**
         * Relies on createTicketView having already added the view to the container, then binds
         * the returned view again to set its title text.
         */
        fun bindDirectionTitle(binder: TicketBinder, bindingParams: TicketCreatingParameters,
                               direction: Direction, carBundle: Bundle) {
            val ticketView = binder.createTicketView(R.layout.layout_direction_backed_ticket, carBundle, direction, bindingParams)
            val directionBinding = ViewTicketDirectionBinding.bind(ticketView)
            // The direction's own formatted title is inserted into the title_ticket_direction
            // string.
            directionBinding.textDirection.text = ticketView.context.getString(R.string.title_ticket_direction, direction.formatTitle(ticketView.context))
        }
    }

    /**
     * Returns the same view it adds to bindingParams.parent, so callers can bind more onto it
     * afterwards.
     */
    fun createTicketView(
            ticketLayoutRes: Int, carBundle: Bundle, direction: Direction,
            bindingParams: TicketCreatingParameters
    ): View {
        // The local names do not match their sources: beddingNeeded holds the DirectionCounts, and
        // beddingNeededByDirection holds the StateSubject.
        val container = bindingParams.parent
        val selectedSeats = bindingParams.numberOfPassengersByType
        val beddingNeeded = bindingParams.beddingNeededByDirection
        val beddingNeededByDirection = bindingParams.beddingNeededSubject

        val inflater = LayoutInflater.from(container.context)
        // Only layout_ticket_with_registration gets the registration layout; any other resource
        // id, not just the direction-backed one, falls back to the direction-backed layout.
        val layout = if (ticketLayoutRes == R.layout.layout_ticket_with_registration)
            // The view is inflated detached and joins the container only at the end, after all of
            // its fields are bound.
            BeddingRegistrationBinding.bind(
                    inflater.inflate(R.layout.layout_ticket_with_registration, null, false)).root
        else
            ViewTicketDirectionBinding.bind(
                    inflater.inflate(R.layout.layout_direction_backed_ticket, null, false)).root

        val timetableItem = directionBundler.getTimetableItem(carBundle)
        val carType = directionBundler.getCarType(carBundle)
        val car = directionBundler.getCar(carBundle)
        val seatsParameters = directionBundler.getSeatsParameters(carBundle)

        val registrationBinding = BeddingRegistrationBinding.bind(layout)
        val ticketBinding = registrationBinding.layoutTicket
        ticketBinding.root.apply {
            val carTypes = ResourceUtils.getStringArray(R.array.car_types_short)
            // carType.code indexes car_types_short, so it must be a valid index. For example, code
            // 2 takes the third entry and lowercases it in the default locale.
            ticketBinding.carNumberAndType.text =
                    context.getString(R.string.ticket_car_number_and_type,
                            car.number, carTypes[carType.code].let {
                        // Car type 6 keeps its original letter case
                        if (carType.code == 6) it
                        else it.lowercase(Locale.getDefault())
                    })
            // createPlacesText may return null, for example when it cannot describe the seats, and
            // that case gets the hint on the next line.
            val selectedSeatsInfo =
                    ticketBinder.placesTextGenerator.createPlacesText(
                            FragmentUtils.getSeatedPassengers(selectedSeats),
                            car.freeSeats, seatsParameters, context)
            ticketBinding.seatsText.text = selectedSeatsInfo ?: context.getString(R.string.continue_no_seats_hint)
            ticketBinding.electronicRegistrationIcon.setImageResource(
                    if (car.isElectronicRegistrationAvailable) R.drawable.ic_er else R.drawable.ic_er_is_impossible)
            ticketBinder.bindTimetableItem(ticketBinding.listItemTimetableBase, timetableItem)
            // This one value sets both the price passed to bindPrice and the checkbox's initial
            // state, so the two agree when the view is first shown.
            val isBeddingNeeded = beddingNeeded.isNeeded(direction)
            ticketBinder.bindPrice(registrationBinding, car, selectedSeats, seatsParameters,
                    isBeddingNeeded)
            ViewUtils.setVisible(registrationBinding.groupBedding, car.isBeddingAvailable)
            registrationBinding.beddingCheckBox.apply {
                // The checked state is set before the listener is attached, so this initial value
                // does not trigger SeatSelectionListener.
                isChecked = isBeddingNeeded
                // The listener receives the bedding subject, the direction and the same inputs
                // that bindPrice used above.
                setOnCheckedChangeListener(
                        SeatSelectionListener(beddingNeededByDirection, direction,
                                ticketBinder, registrationBinding, car, selectedSeats, seatsParameters))
            }
            val isRegistrationAvailable = directionBundler.getCar(carBundle).isElectronicRegistrationAvailable
            val electronicRegistrationBinding = BeddingRegistrationBinding.bind(layout)
            // Exactly one of the two registration groups is visible, depending on the car's
            // isElectronicRegistrationAvailable flag.
            ViewUtils.setVisible(electronicRegistrationBinding.groupElectronicRegistrationAvailable, isRegistrationAvailable)
            ViewUtils.setVisible(electronicRegistrationBinding.groupElectronicRegistrationUnavailable, !isRegistrationAvailable)

        }
        container.addView(layout)
        return layout
    }

    /**
     * Groups what every ticket of one screen shares: the container, the passenger counts per type,
     * the per-direction bedding counts and the bedding subject.
     */
    data class TicketCreatingParameters(
            val parent: ViewGroup,
            val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
            val beddingNeededByDirection: DirectionCounts,
            val beddingNeededSubject: StateSubject<BeddingNeeded>) {
        /** The view the tickets are added to. */
        val container: ViewGroup get() = parent
    }

    /** Adds a ticket of [ticketLayoutRes] for [direction] to the container. */
    fun addTicket(ticketLayoutRes: Int, carBundle: Bundle, direction: Direction, bindingParams: TicketCreatingParameters): View =
            createTicketView(ticketLayoutRes, carBundle, direction, bindingParams)

    /** Adds the ticket of one direction of a round trip, titled with its direction. */
    fun addDirectionTicket(bindingParams: TicketCreatingParameters, direction: Direction, carBundle: Bundle) =
            bindDirectionTitle(this, bindingParams, direction, carBundle)
}
