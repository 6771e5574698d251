package app.api2;

import app.callbacks.StoreHolder;
import app.mapping.OrderRepository;
import route.TrainRouteRepository;
import app.mapping.UnnumberedOrderRepository;
import app.timetable.StopMapper;
import di.ServiceModule;

import java.util.Objects;

/**
 * Id 0 builds a new StoreHolder on each get(); every other id gives the TrainRouteRepository, the
 * route use case, which keeps its own StopMapper.
 */
public final class OrdersRoutesProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    public final javax.inject.Provider dependency1;
    public final javax.inject.Provider dependency2;

    /**
     * For id 0 the providers must yield OrderRepository then UnnumberedOrderRepository; otherwise
     * TrainRouteRepository then StopMapper. Swapping them throws ClassCastException when get() runs.
     */
    public OrdersRoutesProvider(ServiceModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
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
                OrderRepository numberedOrdersRepository = (OrderRepository) this.dependency1.get();
                UnnumberedOrderRepository unnumberedOrdersRepository = (UnnumberedOrderRepository) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numberedOrdersRepository, "numberedOrdersRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unnumberedOrdersRepository, "unnumberedOrdersRepository");
                return new StoreHolder(numberedOrdersRepository, unnumberedOrdersRepository);
            default:
                ServiceModule module2 = this.module;
                TrainRouteRepository routesRepository = (TrainRouteRepository) this.dependency1.get();
                StopMapper trainRouteConverter = (StopMapper) this.dependency2.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routesRepository, "routesRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trainRouteConverter, "trainRouteConverter");
                return routesRepository; // the route use case is the repository (app.presentation.TrainRouteUseCase), with its own StopMapper
        }
    }
}
