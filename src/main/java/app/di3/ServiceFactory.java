/*
 * A single javax.inject Provider class that builds seven different objects, choosing by the id
 * fixed at construction which one get() creates. Each branch casts the stored module and the value
 * from the wrapped provider to the types that branch expects, null-checks both, and returns a
 * fresh instance. Nothing is cached, so every get() call builds a new object. The id, module and
 * provider must be passed as a matching set, because a mismatch only shows up as a
 * ClassCastException on the first get().
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import app.db.migrations.ApiModule;

import app.booking.SeatSelection;

import core.CoreModule;

import app.json.GsonHolder;

import app.mapping.UnnumberedOrderRepository;

import app.api2.CarriageCarSelection;
import modules.ReminderModule;
import app.api2.UserInfoHolder;

import app.notification.NotificationHelper;

import app.domain.orders.TimetableRepositoryHolder;
import app.domain.orders.UserOrdersHolder;

import preferences.TypedPreferences;

import app.reminders.ReminderAlarmHelper;

import app.search.TrainSearchUseCase;

import seatselection.SeatRangeAdjuster;

import services.ServiceModule;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements javax.inject.Provider {
    /**
     * Branch selector: 0 to 5 pick the numbered cases, and any other value, negative included,
     * falls to the default branch.
     */
    public final int id;
    /**
     * Most branches only check this for null; case 3 is the one that also reads the car and the
     * passenger counts from it.
     */
    public final Object module;
    /**
     * Supplies the one dependency the chosen branch passes to its constructor, and is asked once
     * per get() call.
     */
    public final javax.inject.Provider provider;

    public ServiceFactory(Object module, javax.inject.Provider provider, int id) {
        this.id = id;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The id selects which dependency this provider builds.
        switch (id) {
            case 0:
                {
                    CoreModule module = (CoreModule) this.module;
                    Context context = (Context) provider.get();
                    // Fails fast when the module is null, even in branches that never use it
                    // afterwards.
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(context, "context");
                    return new NotificationHelper(context);
                }
            case 1:
                {
                    ReminderModule module = (ReminderModule) this.module;
                    Context context = (Context) provider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(context, "context");
                    return new ReminderAlarmHelper(context);
                }
            case 2:
                {
                    ApiModule module = (ApiModule) this.module;
                    SharedPreferences preferences = (SharedPreferences) provider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
                    return new TypedPreferences(preferences);
                }
            case 3:
                {
                    CarriageCarSelection module = (CarriageCarSelection) this.module;
                    SeatRangeAdjuster useCase = (SeatRangeAdjuster) provider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(useCase, "vipCarriageSeatsPlacementUseCase");
                    // The seat selection takes the car and the passenger-type counts from the
                    // CarriageCarSelection module itself, and the seat adjuster from the provider.
                    return new SeatSelection(module.getCar(), module.getNumberOfPassengersByType(), useCase);
                }
            case 4:
                {
                    ServiceModule module = (ServiceModule) this.module;
                    TrainSearchUseCase useCase = (TrainSearchUseCase) provider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(useCase, "getTimetableUseCase");
                    return new TimetableRepositoryHolder(useCase);
                }
            case 5:
                {
                    ApiModule module = (ApiModule) this.module;
                    Context context = (Context) provider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(context, "context");
                    return new GsonHolder(context);
                }
            default:
                {
                    UserInfoHolder module = (UserInfoHolder) this.module;
                    UnnumberedOrderRepository repository = (UnnumberedOrderRepository) provider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(repository, "unnumberedRepository");
                    return new UserOrdersHolder(repository);
                }
        }
    }
}
