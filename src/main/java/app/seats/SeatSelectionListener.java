/*
 * Reacts when the user toggles a compound button for one seat selection. It publishes a
 * BeddingNeeded event carrying the direction and the new checked state, then asks the
 * TicketPriceBinder to rebind the price for the same car, passengers and seat parameters with that
 * state. All inputs are fixed at construction, so each listener instance belongs to a single
 * direction and car.
 */
package app.seats;

import android.widget.CompoundButton;

import app.binding.BeddingRegistrationBinding;

import io.reactivex.subjects.PublishSubject;

import bedding.BeddingNeeded;

import by.syvetia.railwayclient.domain.model.entities.Car;
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters;

import carselection.Direction;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SeatSelectionListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Subject that receives one BeddingNeeded per toggle; subscribers get only events emitted
     * after they subscribe.
     */
    public final PublishSubject beddingNeededSubject;
    public final Direction direction;
    public final TicketPriceBinder owner;
    public final BeddingRegistrationBinding binding;
    public final Car car;
    public final Map passengers;
    public final SeatsParameters seatsParameters;

    public SeatSelectionListener(PublishSubject stateSubject, Direction direction, TicketPriceBinder ticketPriceBinder, BeddingRegistrationBinding beddingRegistrationBinding, Car car, Map map, SeatsParameters seatsParameters) {
        this.beddingNeededSubject = stateSubject;
        this.direction = direction;
        this.owner = ticketPriceBinder;
        this.binding = beddingRegistrationBinding;
        this.car = car;
        this.passengers = map;
        this.seatsParameters = seatsParameters;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PublishSubject stateSubject = this.beddingNeededSubject;
        Direction direction = this.direction;
        TicketPriceBinder ticketPriceBinder = this.owner;
        BeddingRegistrationBinding beddingRegistrationBinding = this.binding;
        Car car = this.car;
        Map map = this.passengers;
        SeatsParameters seatsParameters = this.seatsParameters;
        // These checks run on every toggle, so a null handed to the constructor fails only when
        // the user first toggles the button, not at construction.
        Intrinsics.checkNotNullParameter(stateSubject, "$beddingNeededSubject");
        Intrinsics.checkNotNullParameter(direction, "$direction");
        Intrinsics.checkNotNullParameter(ticketPriceBinder, "this$0");
        Intrinsics.checkNotNullParameter(beddingRegistrationBinding, "$this_with");
        Intrinsics.checkNotNullParameter(car, "$car");
        Intrinsics.checkNotNullParameter(map, "$passengers");
        Intrinsics.checkNotNullParameter(seatsParameters, "$seatsParameters");
        // The event goes out before the price is rebound, so subscribers see the new bedding state
        // before the price view changes.
        stateSubject.onNext(new BeddingNeeded(direction, z));
        // The same checked state is passed on, so the displayed price always matches the state
        // just published.
        ticketPriceBinder.bindPrice(beddingRegistrationBinding, car, map, seatsParameters, z);
    }
}
