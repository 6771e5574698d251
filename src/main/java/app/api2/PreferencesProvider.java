/*
 * Produces a new object per get call from four wrapped providers. Kind 0 builds a Dependencies,
 * and any other kind builds a FavoritesSourceImpl. The module is typed as Object and is only
 * stored.
 */
package app.api2;

import callbacks.FavoritesSourceImpl;
import app.json.GsonHolder;
import app.mapping.FavoritesRepository;
import app.mapping.OrderRepository2;
import app.mapping.UserProfileRepository;
import app.timetable.UserAttributesSerializer;
import app.wiring.Dependencies;
import javax.inject.Provider;
import preferences.AppSettings;
import preferences.TypedPreferences;

public final class PreferencesProvider implements Provider {
    public final int kind;

    public final Object module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public PreferencesProvider(Object module, Provider firstProvider, Provider secondProvider,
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
        // The first provider is cast to AppSettings in both branches. The other three must match
        // the kind: for kind 0 an OrderRepository2, a GsonHolder and a TypedPreferences, and
        // otherwise a UserProfileRepository, a FavoritesRepository and a UserAttributesSerializer.
        // A value of another type makes the cast throw ClassCastException.
        switch (kind) {
            case 0:
                return new Dependencies((AppSettings) firstProvider.get(),
                        (OrderRepository2) secondProvider.get(), (GsonHolder) thirdProvider.get(),
                        (TypedPreferences) fourthProvider.get());

            default:
                return new FavoritesSourceImpl((AppSettings) firstProvider.get(),
                        (UserProfileRepository) secondProvider.get(), (FavoritesRepository) thirdProvider.get(),
                        (UserAttributesSerializer) fourthProvider.get());

        }
    }
}
