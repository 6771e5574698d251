/*
 * Implements javax.inject.Provider with one class whose integer id picks the router or picker that
 * get() builds, so a single type serves seven bindings. The source is the module the binding
 * belongs to. Each case casts it to that module's type and, except for id 2, rejects null, but
 * never reads it while building the result. Nothing here caches, so every call to get() returns a
 * new instance.
 */
package app.injection2;

import app.board.BoardRouter;
import app.datepicker.DatePicker;
import app.guide.GuideRouter;
import app.injection.RoutingModule;
import app.injection.UserModule;
import app.parameters.ParametersRouter;
import app.seatselection.SeatSelectionRouter;
import seatselection.SeatRangeAdjuster;
import app.pelnetro.PelneTroRouter;
import app.timetable3.TimetableNavigator;

import java.util.Objects;

import javax.inject.Provider;

public final class ComponentProvider implements Provider {

    /**
     * Module object whose runtime type must match the case chosen by id; a mismatch shows up only
     * when get() runs, as a ClassCastException.
     */
    public final Object source;
    public final int id;

    public ComponentProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override public Object get() {
        // A SeatRangeAdjuster needs the car and the passenger counts, which no module holds, so an id
        // outside 0 to 6 fails here.
        switch (id) {

            case 0: {
                ProviderModule module = (ProviderModule) source;
                Objects.requireNonNull(module);

                return new SeatSelectionRouter();
            }
            case 1: {
                ProviderModule module = (ProviderModule) source;
                Objects.requireNonNull(module);

                return new GuideRouter();
            }
            case 2: {
                // Unlike the other cases, no null check follows here, so a null source still
                // yields a TimetableNavigator.
                RoutingModule module = (RoutingModule) source;

                return new TimetableNavigator();
            }
            case 3: {
                ProviderModule module = (ProviderModule) source;
                Objects.requireNonNull(module);

                return new BoardRouter();
            }
            case 4: {
                UserModule module = (UserModule) source;
                Objects.requireNonNull(module);

                return new PelneTroRouter();
            }
            case 5: {
                ProviderModule module = (ProviderModule) source;
                Objects.requireNonNull(module);

                return new DatePicker();
            }
            case 6: {
                ProviderModule module = (ProviderModule) source;
                Objects.requireNonNull(module);

                return new ParametersRouter();
            }
            default: {
                // The cast and the null check run before the throw, so a null source surfaces as a
                // NullPointerException and a wrongly typed one as a ClassCastException, not as the
                // IllegalArgumentException.
                ProviderModule module = (ProviderModule) source;
                Objects.requireNonNull(module);

                throw new IllegalArgumentException("No SeatRangeAdjuster without a car: " + id);
            }
        }
    }
}
