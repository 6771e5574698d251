/*
 * Builds one of three objects each time get() is called, chosen by providerId. Ids 0 and 1 only
 * null-check the held module and construct with no arguments. Every other id treats the module as
 * a Provider of the analytics tracker.
 */
package app.factory2;

import analytics.events.AnalyticsTracker;
import app.booking.PassengerFilter;
import app.db.migrations.ApiModule;
import app.injection2.InjectionModule;
import app.payment.PaymentRouter;
import app.timetable.sort.SortingViewModel;
import javax.inject.Provider;

import java.util.Objects;

public final class ApiProviderFactory implements Provider {
    public final int providerId;
    public final Object module;

    public ApiProviderFactory(Object module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                Objects.requireNonNull((ApiModule) module);
                return new PaymentRouter();
            }
            case 1: {
                Objects.requireNonNull((InjectionModule) module);
                return new PassengerFilter();
            }
            default: {
                // Here the module field holds a Provider rather than a module. Its get() runs on
                // every call, so each new view model receives whatever tracker that provider
                // returns.
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) ((Provider) module).get();
                return new SortingViewModel(analyticsTracker);
            }
        }
    }
}
