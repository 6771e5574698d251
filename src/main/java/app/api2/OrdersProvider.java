/*
 * Assembles a new object from four wrapped providers on every get call. Kind chooses between two
 * four-argument constructors: an OrderPlacer for kind 0 and a FavoriteSync for any other kind.
 */
package app.api2;

import app.booking.OrderPlacer;
import callbacks.FavoriteSync;
import app.mapping.FavoritesRepository;
import app.mapping.OrderRepository;
import app.mapping.UserProfileRepository;
import app.timetable.ErrorConverterHolder;
import app.timetable.PassengerListBuilder;
import app.timetable.UserAttributesSerializer;
import di.ServiceModule;
import javax.inject.Provider;
import preferences.AppSettings;

public final class OrdersProvider implements Provider {
    public final int kind;

    public final ServiceModule module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public OrdersProvider(ServiceModule module, Provider firstProvider, Provider secondProvider,
                          Provider thirdProvider, Provider fourthProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // In both branches the third provider is cast to AppSettings, so that slot can be shared
        // by both kinds. The other three slots change type with kind, and a provider value of the
        // wrong type throws ClassCastException.
        switch (kind) {
            // The four providers are called left to right in argument order, each once per get, so
            // no value from an earlier call is reused.
            case 0:
                return new OrderPlacer((OrderRepository) firstProvider.get(),
                        (PassengerListBuilder) secondProvider.get(), (AppSettings) thirdProvider.get(),
                        (ErrorConverterHolder) fourthProvider.get());

            default:
                return new FavoriteSync((FavoritesRepository) firstProvider.get(),
                        (UserProfileRepository) secondProvider.get(), (AppSettings) thirdProvider.get(),
                        (UserAttributesSerializer) fourthProvider.get());

        }
    }
}
