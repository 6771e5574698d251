/*
 * Turns one dependency into a use-case object chosen by id: 0 wraps a TicketRepository in
 * CountrySource, 1 a RouteDirectionsMapper in PreOrderOptionsProvider, 2 a DatabaseHolder in
 * UseCaseHolder, and any other id a StationRepository in StationSearch. The single provider must
 * yield the type its id expects, because the cast happens inside get(), and each call builds a new
 * wrapper around whatever the provider returns.
 */
package app.api2;

import app.booking.PreOrderOptionsProvider;
import app.mapping.DatabaseHolder;
import app.mapping.StationRepository;
import app.mapping.TicketRepository;
import app.order.model.RouteDirectionsMapper;
import app.search2.StationSearch;
import app.sorting.CountrySource;
import app.wiring2.UseCaseHolder;
import di.ServiceModule;

import java.util.Objects;

public final class CountriesFormProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    /**
     * Its result type depends on switchId; a mismatch surfaces as ClassCastException only when
     * get() runs, not at construction.
     */
    public final javax.inject.Provider dependency1;

    public CountriesFormProvider(ServiceModule serviceModule, javax.inject.Provider provider, int i) {
        this.switchId = i;
        this.module = serviceModule;
        this.dependency1 = provider;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                TicketRepository availableCountriesRepository = (TicketRepository) this.dependency1.get();
                Objects.requireNonNull(module);
                // Throws with "availableCountriesRepository" in the message when the provider
                // returned null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(availableCountriesRepository, "availableCountriesRepository");
                return new CountrySource(availableCountriesRepository);
            case 1:
                ServiceModule module2 = this.module;
                RouteDirectionsMapper formDirectionsListUseCase = (RouteDirectionsMapper) this.dependency1.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formDirectionsListUseCase, "formDirectionsListUseCase");
                return new PreOrderOptionsProvider(formDirectionsListUseCase);
            case 2:
                ServiceModule module3 = this.module;
                DatabaseHolder messagesRepository = (DatabaseHolder) this.dependency1.get();
                Objects.requireNonNull(module3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
                return new UseCaseHolder(messagesRepository);
            // Id 3 and every other unmatched id arrive here.
            default:
                ServiceModule module4 = this.module;
                StationRepository searchRepository = (StationRepository) this.dependency1.get();
                Objects.requireNonNull(module4);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
                return new StationSearch(searchRepository);
        }
    }
}
