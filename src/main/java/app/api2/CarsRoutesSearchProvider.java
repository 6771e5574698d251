package app.api2;

import app.mapping.ApiHolder;
import app.mapping.ServiceHolder2;
import app.mapping.StationRepository;
import app.pricing.FareRules;
import app.search2.SearchDependencies;
import app.obrorel.ObroRelSearch;
import app.timetable.CarMapper;
import app.timetable.TimetableMapper2;
import app.timetable.TrainsConverter;
import di.ServiceModule;

import java.util.Objects;

/**
 * Id 0 builds FareRules, 1 ObroRelSearch, and any other id SearchDependencies. Each call
 * constructs a new instance.
 */
public final class CarsRoutesSearchProvider implements gj.a_2 {
    public final int switchId;
    public final ServiceModule module;
    public final gj.a_2 dependency1;
    public final gj.a_2 dependency2;

    /**
     * The providers must line up with the chosen case. Id 0 expects ApiHolder and CarMapper, 1
     * expects ServiceHolder2 and TimetableMapper2, and others StationRepository and
     * TrainsConverter. ApiHolder here is the app.mapping class, not the app.geocode one.
     */
    public CarsRoutesSearchProvider(ServiceModule serviceModule, gj.a_2 provider, gj.a_2 provider2, int i) {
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
                uj.i_2.e(carsRepository, "carsRepository");
                uj.i_2.e(carPlacesConverter, "carPlacesConverter");
                return new FareRules(carsRepository, carPlacesConverter);
            case 1:
                ServiceModule module2 = this.module;
                ServiceHolder2 routesMultiRepository = (ServiceHolder2) this.dependency1.get();
                TimetableMapper2 routeWithTransfersConverter = (TimetableMapper2) this.dependency2.get();
                Objects.requireNonNull(module2);
                uj.i_2.e(routesMultiRepository, "routesMultiRepository");
                uj.i_2.e(routeWithTransfersConverter, "routeWithTransfersConverter");
                return new ObroRelSearch(routesMultiRepository, routeWithTransfersConverter);
            default:
                ServiceModule module3 = this.module;
                StationRepository searchRepository = (StationRepository) this.dependency1.get();
                TrainsConverter trainsConverter = (TrainsConverter) this.dependency2.get();
                Objects.requireNonNull(module3);
                uj.i_2.e(searchRepository, "searchRepository");
                uj.i_2.e(trainsConverter, "trainsConverter");
                return new SearchDependencies(searchRepository, trainsConverter);
        }
    }
}
