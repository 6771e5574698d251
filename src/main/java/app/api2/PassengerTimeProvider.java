/*
 * Builds passenger and timetable mappers from one provider: id 0 wraps a PassengerFilter in
 * PassengerListBuilder, and any other id wraps a TimetableDateFormatter in TimetableMapper2, each
 * call creating a new object.
 */
package app.api2;

import app.booking.PassengerFilter;
import app.injection2.InjectionModule;
import app.timetable.PassengerListBuilder;
import app.timetable.TimetableMapper2;
import app.timetable3.TimetableDateFormatter;

import java.util.Objects;

public final class PassengerTimeProvider implements javax.inject.Provider {
    public final int switchId;
    public final InjectionModule module;
    /**
     * Must yield PassengerFilter for id 0 and TimetableDateFormatter otherwise; the cast in get()
     * throws ClassCastException on a mismatch.
     */
    public final javax.inject.Provider dependency1;

    public PassengerTimeProvider(InjectionModule injectionModule, javax.inject.Provider provider, int i) {
        this.switchId = i;
        this.module = injectionModule;
        this.dependency1 = provider;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = this.module;
                // Fetched before the module check, so the provider runs even if get() then fails
                // on a null module.
                PassengerFilter sortTripPassengersUseCase = (PassengerFilter) this.dependency1.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortTripPassengersUseCase, "sortTripPassengersUseCase");
                return new PassengerListBuilder(sortTripPassengersUseCase);
            default:
                InjectionModule module2 = this.module;
                TimetableDateFormatter timeFormatter = (TimetableDateFormatter) this.dependency1.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
                return new TimetableMapper2(timeFormatter);
        }
    }
}
