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
import gj.a_2;
import preferences.AppSettings;

public final class OrdersProvider implements a_2 {
    public final int kind;

    public final ServiceModule module;

    /**
     * The four providers change meaning with kind. Kind 0 reads OrderRepository,
     * PassengerListBuilder, AppSettings and ErrorConverterHolder; other kinds read
     * FavoritesRepository, UserProfileRepository, AppSettings and UserAttributesSerializer.
     */
    public final a_2 firstProvider;

    public final a_2 secondProvider;

    public final a_2 thirdProvider;

    public final a_2 fourthProvider;

    public OrdersProvider(ServiceModule module, a_2 firstProvider, a_2 secondProvider,
                          a_2 thirdProvider, a_2 fourthProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // Providers are queried first to fourth, because Java evaluates arguments left to right.
        // One that throws stops the later ones from being called.
        switch (kind) {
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
