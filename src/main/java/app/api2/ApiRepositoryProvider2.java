/*
 * Supplies one of five objects on demand, chosen by the integer fixed at construction: ids 0 to 3
 * build ApiHolder, ClientHolder, PassengerCountAdjuster and AgeRangeResolver, and any other id
 * builds ConfigHolder. Every branch pulls a single value from the injected provider, casts it to
 * the type that branch needs, checks the module and the value for null, and wraps the value in a
 * fresh object, so each get() call returns a new instance.
 */
package app.api2;

import app.api.NotificationsApi;
import app.geocode.ApiHolder;
import app.mapping.OrderRepository2;
import app.mapping.SettingsRepository;
import app.pricing.AgeRangeResolver;
import app.pricing.ConfigHolder;
import app.pricing.PassengerCountAdjuster;
import app.wiring.ClientHolder;
import di.ServiceModule;

import java.util.Objects;

public final class ApiRepositoryProvider2 implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    /**
     * Must yield NotificationsApi for id 0, OrderRepository2 for id 1 and SettingsRepository
     * otherwise; another type fails the cast in get() with ClassCastException.
     */
    public final javax.inject.Provider dependency1;

    public ApiRepositoryProvider2(ServiceModule serviceModule, javax.inject.Provider provider, int i) {
        this.switchId = i;
        this.module = serviceModule;
        this.dependency1 = provider;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                // The dependency is fetched before the module check runs, so its provider is
                // invoked even when the module is null and get() then throws NullPointerException.
                NotificationsApi notificationsApi = (NotificationsApi) this.dependency1.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationsApi, "notificationsApi");
                return new ApiHolder(notificationsApi);
            case 1:
                ServiceModule module2 = this.module;
                OrderRepository2 stationsRepository = (OrderRepository2) this.dependency1.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationsRepository, "stationsRepository");
                return new ClientHolder(stationsRepository);
            case 2:
                ServiceModule module3 = this.module;
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency1.get();
                Objects.requireNonNull(module3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                return new PassengerCountAdjuster(parametersRepository);
            case 3:
                ServiceModule module4 = this.module;
                SettingsRepository parametersRepository2 = (SettingsRepository) this.dependency1.get();
                Objects.requireNonNull(module4);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository2, "parametersRepository");
                return new AgeRangeResolver(parametersRepository2);
            // Reached by id 4 and by every unmatched id, negative ones included.
            default:
                ServiceModule module5 = this.module;
                SettingsRepository parametersRepository3 = (SettingsRepository) this.dependency1.get();
                Objects.requireNonNull(module5);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository3, "parametersRepository");
                return new ConfigHolder(parametersRepository3);
        }
    }
}
