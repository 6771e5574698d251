/*
 * Maps providerId to one of ten constructions, each combining the held module with one value
 * pulled from the single injected provider. Every branch pulls the dependency, null-checks the
 * module and the dependency, and then returns a result built from them. The id therefore fixes
 * both the module type and the provider type the branch expects. Any id outside 0–8 falls through
 * to the default branch, and create fixes the id to 8.
 */
package app.factory2;

import analytics.events.AnalyticsTracker;
import android.content.Context;
import android.content.SharedPreferences;
import app.api.ApiClients;
import app.api2.ApiConfig;
import app.api2.UserInfoHolder;
import app.carselection.routing.CarSelectionRouter;
import app.db.migrations.ApiModule;
import app.domain.orders.OrdersApiHolder;
import app.geocode.StorageHolder;
import app.injection2.InjectionModule;
import app.mapping.OrderRepository;
import app.mapping.OrderRepository2;
import app.mapping.PaymentRepository;
import app.mapping.SettingsRepository;
import app.presentation.ClientHolder;
import app.tabs.TabsRouter;
import app.timetable.UserAttributesSerializer;
import app.wiring.ApiHolder;
import builtins.loader.MapCapacity;
import by.syvetia.railwayclient.data.db.AppDatabase;
import carselection.DirectionNavigator;
import javax.inject.Provider;
import preferences.AppSettings;
import payment2.AssistSettings;
import ru.assisttech.sdk.engine.AssistPayEngine;
import kotlin.jvm.internal.Intrinsics;
import payment2.AssistEngine;
import z.ServiceModule;

import java.util.Objects;

public final class AppServiceFactory implements Provider {
    /**
     * Selects the branch in get(). The module and provider must match that branch's casts, or
     * get() throws ClassCastException.
     */
    public final int providerId;
    public final Object module;
    public final Provider provider;

    public AppServiceFactory(Object module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }

    /**
     * Pairs a MapCapacity module with id 8, whose branch casts the provider's value to
     * DirectionNavigator, so the provider passed here must supply one.
     */
    public static AppServiceFactory create(MapCapacity capacity, Provider provider) {
        return new AppServiceFactory(capacity, provider, 8);
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                MapCapacity capacity = (MapCapacity) this.module;
                // The provider is resolved before any null check, so its get() runs even when the
                // module later turns out to be null.
                Context context = (Context) provider.get();
                Objects.requireNonNull(capacity);
                // If the provider returned null, this throws with the name applicationContext in
                // its message before the payment engine is touched.
                Intrinsics.checkNotNullParameter(context, "applicationContext");
                // The check below rejects a null engine before AssistSettings is built from the
                // same context.
                AssistPayEngine instance = AssistPayEngine.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(applicationContext)");
                AssistSettings settings = new AssistSettings(context);
                return new AssistEngine(instance, settings);
            }
            case 1: {
                InjectionModule injectionModule = (InjectionModule) this.module;
                OrderRepository2 stationsRepository = (OrderRepository2) provider.get();
                Objects.requireNonNull(injectionModule);
                Intrinsics.checkNotNullParameter(stationsRepository, "stationsRepository");
                return new ApiHolder(stationsRepository);
            }
            case 2: {
                ApiConfig apiConfig = (ApiConfig) this.module;
                AppSettings preferences = (AppSettings) provider.get();
                Objects.requireNonNull(apiConfig);
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                return new ApiClients(preferences);
            }
            case 3: {
                ApiModule apiModule = (ApiModule) this.module;
                Context context = (Context) provider.get();
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // Mode 0 is Context.MODE_PRIVATE. Unlike the other branches, this returns the
                // preferences object Android keeps for that file name rather than a fresh
                // instance, so repeated calls share one store.
                SharedPreferences sharedPreferences = context.getSharedPreferences("railway_preferences", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ES, Context.MODE_PRIVATE)");
                return sharedPreferences;
            }
            case 4: {
                UserInfoHolder userInfoHolder = (UserInfoHolder) this.module;
                UserAttributesSerializer userAttributesConverter = (UserAttributesSerializer) provider.get();
                Objects.requireNonNull(userInfoHolder);
                Intrinsics.checkNotNullParameter(userAttributesConverter, "userAttributesConverter");
                return new ClientHolder(userAttributesConverter);
            }
            case 5: {
                ApiModule apiModule = (ApiModule) this.module;
                AppDatabase database = (AppDatabase) provider.get();
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(database, "database");
                return new SettingsRepository(database);
            }
            case 6: {
                ServiceModule serviceModule = (ServiceModule) this.module;
                OrderRepository numberedOrdersRepository = (OrderRepository) provider.get();
                Objects.requireNonNull(serviceModule);
                Intrinsics.checkNotNullParameter(numberedOrdersRepository, "numberedOrdersRepository");
                return new OrdersApiHolder(numberedOrdersRepository);
            }
            case 7: {
                InjectionModule injectionModule = (InjectionModule) this.module;
                PaymentRepository repository = (PaymentRepository) provider.get();
                Objects.requireNonNull(injectionModule);
                Intrinsics.checkNotNullParameter(repository, "repository");
                return new StorageHolder(repository);
            }
            case 8: {
                MapCapacity capacity = (MapCapacity) this.module;
                DirectionNavigator ordersPlacingNavigator = (DirectionNavigator) provider.get();
                Objects.requireNonNull(capacity);
                Intrinsics.checkNotNullParameter(ordersPlacingNavigator, "ordersPlacingNavigator");
                return new CarSelectionRouter(ordersPlacingNavigator);
            }
            // Reached for id 9 and for any unlisted id, including negatives. The module must then
            // be an InjectionModule and the provider must yield an AnalyticsTracker.
            default: {
                InjectionModule injectionModule = (InjectionModule) this.module;
                AnalyticsTracker analyticsManager = (AnalyticsTracker) provider.get();
                Objects.requireNonNull(injectionModule);
                Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
                return new TabsRouter(analyticsManager);
            }
        }
    }
}
