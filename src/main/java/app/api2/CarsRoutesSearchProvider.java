/*
 * Builds search-related objects from two injected providers, whose results are cast to the types
 * the chosen branch expects. The id set at construction selects the branch; each branch fetches
 * dependency1 then dependency2, null-checks the module and both values, and passes them to a new
 * object. In branch 1 the first value is not passed on itself: the result of its getService() goes
 * to TransfersInteractor instead.
 */
package app.api2;

import app.mapping.ApiHolder;
import app.mapping.ServiceHolder2;
import app.mapping.StationRepository;
import app.pricing.FareRules;
import app.search2.SearchDependencies;
import app.obrorel.TransfersInteractor;
import app.timetable.CarMapper;
import app.timetable.TimetableMapper2;
import app.timetable.TrainsConverter;
import di.ServiceModule;

import java.util.Objects;

/**
 * Id 0 builds FareRules, 1 ObroRelSearch, and any other id SearchDependencies. Each call
 * constructs a new instance.
 */
public final class CarsRoutesSearchProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    public final javax.inject.Provider dependency1;
    /**
     * Supplies CarMapper, TimetableMapper2 or TrainsConverter for ids 0, 1 and the rest, paired
     * with ApiHolder, ServiceHolder2 or StationRepository from dependency1; a type that does not
     * match the id fails the cast with ClassCastException.
     */
    public final javax.inject.Provider dependency2;

    public CarsRoutesSearchProvider(ServiceModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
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
                ApiHolder carsRepository = (ApiHolder) this.dependency1.get();
                CarMapper carPlacesConverter = (CarMapper) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carsRepository, "carsRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carPlacesConverter, "carPlacesConverter");
                return new FareRules(carsRepository, carPlacesConverter);
            case 1:
                ServiceModule module2 = this.module;
                ServiceHolder2 routesMultiRepository = (ServiceHolder2) this.dependency1.get();
                TimetableMapper2 routeWithTransfersConverter = (TimetableMapper2) this.dependency2.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routesMultiRepository, "routesMultiRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routeWithTransfersConverter, "routeWithTransfersConverter");
                // getService() is called again on every get(), so the result reflects what the
                // holder returns at that moment; the holder was null-checked just above, so a null
                // holder throws before this call.
                return new TransfersInteractor(routesMultiRepository.getService(), routeWithTransfersConverter);
            // Taken for id 2 and every other id that is not 0 or 1.
            default:
                ServiceModule module3 = this.module;
                StationRepository searchRepository = (StationRepository) this.dependency1.get();
                TrainsConverter trainsConverter = (TrainsConverter) this.dependency2.get();
                Objects.requireNonNull(module3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trainsConverter, "trainsConverter");
                return new SearchDependencies(searchRepository, trainsConverter);
        }
    }
}
