/*
 * Provider that builds an UpcomingOrdersDependencies from three injected providers. Each get()
 * call takes one value from the route repository, settings repository and app settings providers
 * in that order and passes them to the constructor by position.
 */
package app.injection;

import app.api2.UserInfoHolder;
import app.mapping.RouteRepository2;
import app.mapping.SettingsRepository;
import app.domain.orders.UpcomingOrdersDependencies;
import preferences.AppSettings;

public final class TimetablePresenterProvider
        implements javax.inject.Provider {

    public final UserInfoHolder module;

    public final javax.inject.Provider<RouteRepository2> timetableRepositoryProvider;

    public final javax.inject.Provider<SettingsRepository> parametersRepositoryProvider;

    public final javax.inject.Provider<AppSettings> preferenceManagerProvider;

    public TimetablePresenterProvider(UserInfoHolder module,
            javax.inject.Provider<RouteRepository2> timetableRepositoryProvider,
            javax.inject.Provider<SettingsRepository> parametersRepositoryProvider,
            javax.inject.Provider<AppSettings> preferenceManagerProvider) {
        this.module = module;
        this.timetableRepositoryProvider = timetableRepositoryProvider;
        this.parametersRepositoryProvider = parametersRepositoryProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    /**
     * The return type is Object because the class implements the raw Provider type, so callers
     * have to cast the result.
     */
    @Override
    public Object get() {
        // Each call makes a new instance and calls get() on all three providers, so whether the
        // repositories are shared depends on how those providers are scoped.
        return new UpcomingOrdersDependencies(
                        timetableRepositoryProvider.get(),
                        parametersRepositoryProvider.get(),
                        preferenceManagerProvider.get()
        );
    }
}
