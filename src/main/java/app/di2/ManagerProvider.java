/*
 * Builds one of eight single-dependency objects on demand as a javax.inject.Provider, with
 * switchId picking the binding. The constructor stores a module object, one upstream Provider and
 * the switchId. get() casts the module to the type its branch expects, pulls the lone dependency
 * from the upstream provider, null-checks both, and wraps the dependency in a new instance. No
 * result is cached, so every get() call queries the upstream provider again and returns a fresh
 * object.
 */
package app.di2;

import app.api.CarPlacesApi;
import core.CoreModule;
import app.db.migrations.ApiModule;
import app.filtration.TrainTypeFilter;
import injection.InjectionModule;
import app.mapping.ApiHolder;
import app.mapping.FavoritesRepository;
import modules.StorageModule;
import app.api2.UserInfoHolder;
import app.notification.NotificationHelper;
import app.notification.OrderNotifier;
import app.permission.PermissionRequester;
import preferences.TypedPreferences;
import app.prefs.LocationUpdatesPreference;
import app.settings.region.RegionPreferences;
import app.tabs.TabsDeepLinkRouter;
import app.tabs.TabsRouter;
import raltator.RaltaTorHolder;
import app.timetable3.TimetableDateFormatter;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ManagerProvider implements Provider {
    // Selects which binding get() builds
    public final int switchId;
    /**
     * Owning module for the binding, and its required runtime type depends on switchId: CoreModule
     * for 0 and 1, StorageModule for 2, ApiModule for 3 and 4, UserInfoHolder for 5, and
     * InjectionModule otherwise. A mismatch makes get() throw ClassCastException.
     */
    public final Object module;
    /**
     * Supplies the single constructor argument of the built object; get() queries it once per call
     * and casts the result to the branch's dependency type.
     */
    public final Provider provider;

    /**
     * One class serves every binding, so callers must pair switchId with a matching module and
     * provider; nothing checks that pairing until get() runs.
     */
    public ManagerProvider(Object object, Provider prov, int switchId) {
        this.switchId = switchId;
        this.module = object;
        this.provider = prov;
    }

    @Override
    public Object get() {
        Object instance = null;
        // Values 0 to 6 map to explicit cases; every other value, negatives included, falls to the
        // default branch and builds a TabsDeepLinkRouter.
        switch (switchId) {
            case 0:
                CoreModule coreModule = (CoreModule) module;
                TypedPreferences storage = (TypedPreferences) provider.get();
                // The module is used only for this check, which throws NullPointerException if it
                // is null; the dependency has already been fetched from the provider on the line
                // above.
                Objects.requireNonNull(coreModule);
                // Kotlin's Intrinsics check throws if the provider returned null, naming the
                // parameter in the message; every branch repeats this module-then-dependency check
                // before construction.
                Intrinsics.checkNotNullParameter(storage, "storage");
                LocationUpdatesPreference prefs = new LocationUpdatesPreference(storage);
                instance = prefs;
                break;
            case 1:
                CoreModule notificationModule = (CoreModule) module;
                NotificationHelper notificationManager = (NotificationHelper) provider.get();
                Objects.requireNonNull(notificationModule);
                Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
                OrderNotifier notifier = new OrderNotifier(notificationManager);
                instance = notifier;
                break;
            case 2:
                StorageModule storageModule = (StorageModule) module;
                RaltaTorHolder tariffPreferences = (RaltaTorHolder) provider.get();
                Objects.requireNonNull(storageModule);
                Intrinsics.checkNotNullParameter(tariffPreferences, "preferences");
                PermissionRequester requester = new PermissionRequester(tariffPreferences);
                instance = requester;
                break;
            case 3:
                ApiModule regionModule = (ApiModule) module;
                TypedPreferences regionStorage = (TypedPreferences) provider.get();
                Objects.requireNonNull(regionModule);
                Intrinsics.checkNotNullParameter(regionStorage, "storage");
                RegionPreferences preferences = new RegionPreferences(regionStorage);
                instance = preferences;
                break;
            case 4:
                ApiModule apiModule = (ApiModule) module;
                CarPlacesApi api = (CarPlacesApi) provider.get();
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(api, "api");
                ApiHolder holder = new ApiHolder(api);
                instance = holder;
                break;
            case 5:
                UserInfoHolder userInfoHolder = (UserInfoHolder) module;
                FavoritesRepository repository = (FavoritesRepository) provider.get();
                Objects.requireNonNull(userInfoHolder);
                Intrinsics.checkNotNullParameter(repository, "repository");
                // Fully qualified because app.mapping.ApiHolder, built in case 4, has the same
                // simple name.
                callbacks.ApiHolder bundle = new callbacks.ApiHolder(repository);
                instance = bundle;
                break;
            case 6:
                InjectionModule filtrationModule = (InjectionModule) module;
                TimetableDateFormatter timeFormatter = (TimetableDateFormatter) provider.get();
                Objects.requireNonNull(filtrationModule);
                Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
                TrainTypeFilter filtering = new TrainTypeFilter(timeFormatter);
                instance = filtering;
                break;
            default:
                InjectionModule tabsModule = (InjectionModule) module;
                TabsRouter tabsRouter = (TabsRouter) provider.get();
                Objects.requireNonNull(tabsModule);
                Intrinsics.checkNotNullParameter(tabsRouter, "tabsRouter");
                TabsDeepLinkRouter router = new TabsDeepLinkRouter(tabsRouter);
                instance = router;
                break;
        }
        return instance;
    }
}
