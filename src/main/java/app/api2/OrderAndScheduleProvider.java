/*
 * Assembles one of two objects from three providers: id 0 makes RouteTimetableLoader from a
 * RouteRepository2, FavoritesRepository and DateAndTimeManager, and any other id makes
 * PlaceOrderParams from an UnnumberedOrderPlacer, PassengerOrderBuilder and ChildTicketValidator.
 * Both branches read the providers in order 1, 2, 3, then null-check the module and each value
 * before a new object is built.
 */
package app.api2;

import app.booking.ChildTicketValidator;
import app.booking.PlaceOrderParams;
import app.booking.UnnumberedOrderPlacer;
import app.mapping.FavoritesRepository;
import app.mapping.RouteRepository2;
import app.search.RouteTimetableLoader;
import app.timetable.PassengerOrderBuilder;
import datetime.DateAndTimeManager;
import di.ServiceModule;

import java.util.Objects;

public final class OrderAndScheduleProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    public final javax.inject.Provider dependency1;
    public final javax.inject.Provider dependency2;
    /**
     * Third input: DateAndTimeManager for id 0, ChildTicketValidator otherwise.
     */
    public final javax.inject.Provider dependency3;

    public OrderAndScheduleProvider(ServiceModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, int i) {
        this.switchId = i;
        this.module = serviceModule;
        this.dependency1 = provider;
        this.dependency2 = provider2;
        this.dependency3 = provider3;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                RouteRepository2 timetableRepository = (RouteRepository2) this.dependency1.get();
                FavoritesRepository favoritesRepository = (FavoritesRepository) this.dependency2.get();
                DateAndTimeManager dateAndTimeManager = (DateAndTimeManager) this.dependency3.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timetableRepository, "timetableRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesRepository, "favoritesRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateAndTimeManager, "dateAndTimeManager");
                return new RouteTimetableLoader(timetableRepository, favoritesRepository, dateAndTimeManager);
            default:
                ServiceModule module2 = this.module;
                UnnumberedOrderPlacer placeOrderUseCase = (UnnumberedOrderPlacer) this.dependency1.get();
                PassengerOrderBuilder passengersDataConverter = (PassengerOrderBuilder) this.dependency2.get();
                ChildTicketValidator orderParametersValidator = (ChildTicketValidator) this.dependency3.get();
                Objects.requireNonNull(module2);
                // The names checked here differ from the locals and only affect the exception
                // message when a value is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeOrderUseCase, "uPlaceOrderUseCase");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passengersDataConverter, "uPassengersDataConverter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderParametersValidator, "uOrderParametersValidator");
                // Arguments go in reverse of fetch order, the validator from dependency3 first and
                // the order placer from dependency1 last; keep this mapping when changing
                // providers or constructor parameters.
                return new PlaceOrderParams(orderParametersValidator, passengersDataConverter, placeOrderUseCase);
        }
    }
}
