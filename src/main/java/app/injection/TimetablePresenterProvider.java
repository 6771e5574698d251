package app.injection;

import app.api2.UserInfoHolder;
import app.mapping.RouteRepository2;
import app.mapping.SettingsRepository;
import app.timetable.TimetablePresenter;
import preferences.AppSettings;

/**
 * Builds a TimetablePresenter from the three given sources. Each get() call returns a new
 * presenter instead of reusing one.
 */
public final class TimetablePresenterProvider
        implements gj.a_2 {

    public final UserInfoHolder module;

    public final gj.a_2<RouteRepository2> timetableRepositoryProvider;

    public final gj.a_2<SettingsRepository> parametersRepositoryProvider;

    public final gj.a_2<AppSettings> preferenceManagerProvider;

    public TimetablePresenterProvider(UserInfoHolder module,
            gj.a_2<RouteRepository2> timetableRepositoryProvider,
            gj.a_2<SettingsRepository> parametersRepositoryProvider,
            gj.a_2<AppSettings> preferenceManagerProvider) {
        this.module = module;
        this.timetableRepositoryProvider = timetableRepositoryProvider;
        this.parametersRepositoryProvider = parametersRepositoryProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public Object get() {
        // The sources are read on every get() call, not in the constructor, so each presenter
        // receives what they return at that moment.
        return new TimetablePresenter(
                        timetableRepositoryProvider.get(),
                        parametersRepositoryProvider.get(),
                        preferenceManagerProvider.get()
        );
    }
}
