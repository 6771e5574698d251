/*
 * Builds four unrelated objects from two providers plus a third slot, moduleRef, whose meaning
 * depends on the id: InjectionModule for 0, ApiModule for 1, ServiceModule for 2, and a provider
 * of AnalyticsTracker for the default branch. The three-provider constructor fixes the id at 3 and
 * stores its third provider in moduleRef, which is how the default branch gets its tracker.
 * Branches 0 to 2 check their module and both values for null before constructing; the default
 * branch passes its three values straight to BasketViewModel.
 */
package app.api2;

import android.content.Context;

import app.api.DirectoriesApi;
import app.basket.viewmodel.BasketViewModel;
import app.basket2.BasketService;
import app.booking.DateFormatHolder;
import app.booking.ValidationContext;
import app.db.migrations.ApiModule;
import app.injection2.InjectionModule;
import app.mapping.SettingsRepository;
import app.mapping.TableRepository;
import app.timetable.TimetableFactory;
import app.timetable.TimetableMapper;
import app.timetable3.TimetableDateFormatter;
import by.syvetia.railwayclient.data.db.AppDatabase;
import analytics.events.AnalyticsTracker;
import di.ServiceModule;

import java.util.Objects;

public final class DatabaseApiProvider implements javax.inject.Provider {
    public final int switchId;
    public final javax.inject.Provider dependency1;
    public final javax.inject.Provider dependency2;
    /**
     * Typed as Object because it holds a module for ids 0 to 2 and a javax.inject.Provider
     * otherwise; the wrong kind fails the cast in get() with ClassCastException.
     */
    public final Object moduleRef;

    public DatabaseApiProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        // 3 matches no case, so get() takes the default branch and reads moduleRef as a provider.
        this.switchId = 3;
        this.dependency1 = provider;
        this.dependency2 = provider2;
        this.moduleRef = provider3;
    }

    /**
     * With an id outside 0 to 2, obj must be a javax.inject.Provider yielding AnalyticsTracker, or
     * get() throws ClassCastException.
     */
    public DatabaseApiProvider(Object obj, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
        this.switchId = i;
        this.moduleRef = obj;
        this.dependency1 = provider;
        this.dependency2 = provider2;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = (InjectionModule) this.moduleRef;
                TimetableDateFormatter timeFormatter = (TimetableDateFormatter) this.dependency1.get();
                TimetableFactory routeWithChainConverter = (TimetableFactory) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routeWithChainConverter, "routeWithChainConverter");
                return new TimetableMapper(timeFormatter, routeWithChainConverter);
            case 1:
                ApiModule module2 = (ApiModule) this.moduleRef;
                DirectoriesApi api = (DirectoriesApi) this.dependency1.get();
                AppDatabase database = (AppDatabase) this.dependency2.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
                return new TableRepository(api, database);
            case 2:
                ServiceModule module3 = (ServiceModule) this.moduleRef;
                DateFormatHolder birthdayFormatter = (DateFormatHolder) this.dependency1.get();
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency2.get();
                Objects.requireNonNull(module3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(birthdayFormatter, "birthdayFormatter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                return new ValidationContext(birthdayFormatter, parametersRepository);
            default:
                // Fetch order is context, basket service, then tracker; a null from any of them
                // reaches BasketViewModel without a check in this branch.
                Context context = (Context) this.dependency1.get();
                BasketService basketService = (BasketService) this.dependency2.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) ((javax.inject.Provider) this.moduleRef).get();
                return new BasketViewModel(context, basketService, analyticsTracker);
        }
    }
}
