/*
 * Turns two provider results into a search use case, an order view model or a data bundle,
 * selected by the id given at construction: 0 builds TrainSearchUseCase, 1 OrderViewModel, and any
 * other id DataSourceBundle. Each get() fetches dependency1 then dependency2, casts them, verifies
 * that the module and both values are non-null, and passes them in fetch order to a new object.
 */
package app.api2;

import app.booking.DataSourceBundle;
import app.booking.OrderPlacer;
import app.booking.OrderViewModel;
import app.mapping.RouteRepository2;
import app.search.TimetableFilter;
import app.search.TrainSearchUseCase;
import app.timetable.FareCalculator;
import app.timetable.OrderDataFactory;
import app.timetable.PassengerOrderBuilder;
import di.ServiceModule;

import java.util.Objects;

public final class TimetableFilterProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    public final javax.inject.Provider dependency1;
    public final javax.inject.Provider dependency2;

    /**
     * Expected provider results: id 0 RouteRepository2 and TimetableFilter, id 1 OrderPlacer and
     * OrderDataFactory, and others PassengerOrderBuilder and FareCalculator. A mismatch fails
     * at get() with ClassCastException.
     */
    public TimetableFilterProvider(ServiceModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
        this.switchId = i;
        this.module = serviceModule;
        this.dependency1 = provider;
        this.dependency2 = provider2;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                // Both values are fetched before any null check, so both providers run even if the
                // module or the first value is null.
                RouteRepository2 timetableRepository = (RouteRepository2) this.dependency1.get();
                TimetableFilter filterTrainTypesUseCase = (TimetableFilter) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timetableRepository, "timetableRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterTrainTypesUseCase, "filterTrainTypesUseCase");
                return new TrainSearchUseCase(timetableRepository, filterTrainTypesUseCase);
            case 1:
                ServiceModule module2 = this.module;
                OrderPlacer placeOrderUseCase = (OrderPlacer) this.dependency1.get();
                OrderDataFactory ordersDataConverter = (OrderDataFactory) this.dependency2.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeOrderUseCase, "placeOrderUseCase");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ordersDataConverter, "ordersDataConverter");
                return new OrderViewModel(placeOrderUseCase, ordersDataConverter);
            // Covers id 2 and any other unmatched id.
            default:
                ServiceModule module3 = this.module;
                PassengerOrderBuilder passengersDataConverter = (PassengerOrderBuilder) this.dependency1.get();
                FareCalculator orderConverter = (FareCalculator) this.dependency2.get();
                Objects.requireNonNull(module3);
                // These labels differ from the local names; they only change the exception
                // message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passengersDataConverter, "uPassengersDataConverter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderConverter, "uOrderConverter");
                return new DataSourceBundle(passengersDataConverter, orderConverter);
        }
    }
}
