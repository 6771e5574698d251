/*
 * Creates one of four objects on each get call from three wrapped providers. The kind chosen at
 * construction decides both which class is built and how the three provider values are cast. Kinds
 * 0, 1 and 2 are matched exactly, and any other kind falls to the default branch.
 */
package app.api2;

import app.api.RouteApi;
import app.booking.UnnumberedOrderPlacer;
import app.carselection.datepicker.DatePickerFactory;
import app.favorites3.FavoritesDependencies;
import app.mapping.SettingsRepository;
import app.mapping.UnnumberedOrderRepository;
import app.observers.OrdersRouter;
import app.order.model.AppDependencies;
import app.timetable.ErrorConverterHolder;
import app.timetable.FareCalculator;
import by.syvetia.railwayclient.data.db.AppDatabase;
import datetime.DateAndTimeManager;
import javax.inject.Provider;
import preferences.AppSettings;

public final class MultiFeatureProvider implements Provider {
    public final int kind;

    public final Object module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public MultiFeatureProvider(Object module, Provider firstProvider, Provider secondProvider,
                                Provider thirdProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            // The providers are called in argument order, first to third, so any effects of their
            // get calls happen in that order.
            case 0:
                return new UnnumberedOrderPlacer((UnnumberedOrderRepository) firstProvider.get(),
                        (FareCalculator) secondProvider.get(), (ErrorConverterHolder) thirdProvider.get());

            case 1:
                return new AppDependencies((RouteApi) firstProvider.get(),
                        (AppDatabase) secondProvider.get(), (AppSettings) thirdProvider.get());

            // Kind 2 and the default branch cast the providers the same way, to DatePickerFactory,
            // DateAndTimeManager and SettingsRepository. The same three providers can therefore
            // back either an OrdersRouter or a FavoritesDependencies, and only kind picks between
            // them.
            case 2:
                return new OrdersRouter((DatePickerFactory) firstProvider.get(),
                        (DateAndTimeManager) secondProvider.get(), (SettingsRepository) thirdProvider.get());

            default:
                return new FavoritesDependencies((DatePickerFactory) firstProvider.get(),
                        (DateAndTimeManager) secondProvider.get(), (SettingsRepository) thirdProvider.get());

        }
    }
}
