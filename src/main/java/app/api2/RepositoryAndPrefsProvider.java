/*
 * Pairs two provider results into one of four objects chosen by id: 0 gives CancelPaymentUseCase
 * from BasketRepository and AppSettings, 1 RouteDependencies from RouteRepository2 and
 * StationInfoConverter, 2 ContextSettingsHolder from an Android Context and AppSettings, and any
 * other id DependencyBundle from SettingsRepository and DateAndTimeManager. Each branch reads
 * dependency1 before dependency2, checks the module and both values for null, and returns a new
 * object.
 */
package app.api2;

import android.content.Context;

import app.booking.DependencyBundle;
import app.callbacks.CancelPaymentUseCase;
import app.mapping.BasketRepository;
import app.mapping.RouteRepository2;
import app.mapping.SettingsRepository;
import app.search.RouteDependencies;
import app.timetable.StationInfoConverter;
import app.wiring2.ContextSettingsHolder;
import datetime.DateAndTimeManager;
import di.ServiceModule;
import preferences.AppSettings;

import java.util.Objects;

public final class RepositoryAndPrefsProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    /**
     * Yields the first argument of the chosen branch: BasketRepository, RouteRepository2, Context
     * or SettingsRepository for ids 0, 1, 2 and the rest.
     */
    public final javax.inject.Provider dependency1;
    /**
     * Yields AppSettings for ids 0 and 2, StationInfoConverter for 1 and DateAndTimeManager
     * otherwise, so one provider instance cannot serve ids that need different types.
     */
    public final javax.inject.Provider dependency2;

    public RepositoryAndPrefsProvider(ServiceModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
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
                BasketRepository paymentRepository = (BasketRepository) this.dependency1.get();
                AppSettings preferenceManager = (AppSettings) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceManager, "preferenceManager");
                return new CancelPaymentUseCase(paymentRepository, preferenceManager);
            case 1:
                ServiceModule module2 = this.module;
                RouteRepository2 timetableRepository = (RouteRepository2) this.dependency1.get();
                StationInfoConverter stationInfoConverter = (StationInfoConverter) this.dependency2.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timetableRepository, "timetableRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationInfoConverter, "stationInfoConverter");
                return new RouteDependencies(timetableRepository, stationInfoConverter);
            case 2:
                ServiceModule module3 = this.module;
                Context context = (Context) this.dependency1.get();
                AppSettings preferenceManager2 = (AppSettings) this.dependency2.get();
                Objects.requireNonNull(module3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceManager2, "preferenceManager");
                return new ContextSettingsHolder(context, preferenceManager2);
            // Id 3 and any id not matched above.
            default:
                ServiceModule module4 = this.module;
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency1.get();
                DateAndTimeManager dateAndTimeManager = (DateAndTimeManager) this.dependency2.get();
                Objects.requireNonNull(module4);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateAndTimeManager, "dateAndTimeManager");
                return new DependencyBundle(parametersRepository, dateAndTimeManager);
        }
    }
}
