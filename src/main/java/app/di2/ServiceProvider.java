/*
 * Builds one of six two-or-three-dependency objects as a javax.inject.Provider, with switchId
 * choosing the binding. Branches 0 to 4 cast the module, pull two dependencies from the first and
 * second upstream providers, null-check all three values and construct a new instance. The
 * CurrencyViewModel binding is reached through the three-provider constructor. It treats module as
 * a third Provider and builds from three dependencies without null checks.
 */
package app.di2;

import android.content.Context;

import analytics.events.AnalyticsTracker;
import callbacks.ServiceBundle;
import core.CoreModule;
import app.geocode.DateFormats;
import builtins.loader.MapCapacity;
import app.location.LocationTracker;
import app.mapping.CacheRepository;
import app.mapping.ClientHolder;
import app.mapping.FavoritesRepository;
import app.mapping.PaymentRepository;
import modules.StorageModule;
import app.api2.UserInfoHolder;
import preferences.AppSettings;
import app.prefs.LocationUpdatesPreference;
import app.settings.region.RegionPreferences;
import app.selection2.CurrencyViewModel;
import app.ticket2.TicketPdfStorage;
import app.ui.ApiPreferencesBundle;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceProvider implements Provider {
    // Selects which binding get() builds
    public final int switchId;
    /**
     * Holds a module instance for branches 0 to 4, or for the default branch a Provider of
     * CacheRepository; its Object type lets one field carry either.
     */
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;

    /**
     * With this constructor, any switchId outside 0 to 4 lands in the default branch, which casts
     * module to Provider; a plain module object there throws ClassCastException.
     */
    public ServiceProvider(Object object, Provider first, Provider secondProva, int switchId) {
        this.switchId = switchId;
        this.module = object;
        this.firstProvider = first;
        this.secondProvider = secondProva;
    }

    /**
     * Fixes switchId at 5 so get() takes the default branch; the third argument is stored in
     * module and must be a Provider yielding a CacheRepository.
     */
    public ServiceProvider(Provider first, Provider secondProva, Provider cacheRep) {
        // Second constructor handles CurrencyViewModel provider
        this.switchId = 5;
        this.firstProvider = first;
        this.secondProvider = secondProva;
        this.module = cacheRep;
    }

    @Override
    public Object get() {
        Object instance = null;
        switch (switchId) {
            case 0:
                CoreModule coreModule = (CoreModule) module;
                Context locationContext = (Context) firstProvider.get();
                LocationUpdatesPreference locationPrefs = (LocationUpdatesPreference) secondProvider.get();
                // Both dependencies are fetched before the module is null-checked, so the two
                // upstream providers are queried even when this check then throws.
                Objects.requireNonNull(coreModule);
                // Intrinsics throws if either dependency is null, naming it in the message; cases
                // 1 to 4 repeat the same pattern.
                Intrinsics.checkNotNullParameter(locationContext, "context");
                Intrinsics.checkNotNullParameter(locationPrefs, "locationPreferences");
                instance = new LocationTracker(locationContext, locationPrefs);
                break;
            case 1:
                StorageModule storageModule = (StorageModule) module;
                Context storageContext = (Context) firstProvider.get();
                AppSettings appSettings = (AppSettings) secondProvider.get();
                Objects.requireNonNull(storageModule);
                Intrinsics.checkNotNullParameter(storageContext, "context");
                Intrinsics.checkNotNullParameter(appSettings, "preferenceManager");
                instance = new TicketPdfStorage(storageContext, appSettings);
                break;
            case 2:
                MapCapacity mapModule = (MapCapacity) module;
                ClientHolder clientHolder = (ClientHolder) firstProvider.get();
                AppSettings prefManager = (AppSettings) secondProvider.get();
                Objects.requireNonNull(mapModule);
                Intrinsics.checkNotNullParameter(clientHolder, "repository");
                Intrinsics.checkNotNullParameter(prefManager, "prefManager");
                instance = new ApiPreferencesBundle(clientHolder, prefManager);
                break;
            case 3:
                UserInfoHolder userInfoHolder = (UserInfoHolder) module;
                FavoritesRepository favoritesRepo = (FavoritesRepository) firstProvider.get();
                AppSettings favoritesPrefManager = (AppSettings) secondProvider.get();
                Objects.requireNonNull(userInfoHolder);
                Intrinsics.checkNotNullParameter(favoritesRepo, "repository");
                Intrinsics.checkNotNullParameter(favoritesPrefManager, "preferenceManager");
                instance = new ServiceBundle(favoritesRepo, favoritesPrefManager);
                break;
            case 4:
                UserInfoHolder paymentModule = (UserInfoHolder) module;
                PaymentRepository paymentRepo = (PaymentRepository) firstProvider.get();
                RegionPreferences regionManager = (RegionPreferences) secondProvider.get();
                Objects.requireNonNull(paymentModule);
                Intrinsics.checkNotNullParameter(paymentRepo, "repository");
                Intrinsics.checkNotNullParameter(regionManager, "manager");
                instance = new DateFormats(paymentRepo, regionManager);
                break;
            default:
                // Resolves the preference manager, the analytics tracker, then the cache
                // repository, in that order. None is null-checked, so a null from any provider
                // reaches the CurrencyViewModel constructor unchanged.
                AppSettings preferenceManager = (AppSettings) firstProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                Provider cacheProvider = (Provider) module;
                CacheRepository cacheRepository = (CacheRepository) cacheProvider.get();
                // Returns directly instead of assigning instance; the cache provider is queried
                // again on each call, so this class keeps no repository between calls.
                return new CurrencyViewModel(preferenceManager, analyticsTracker, cacheRepository);
        }
        return instance;
    }
}
