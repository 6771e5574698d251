/*
 * Wraps the value of one provider in a new use-case object chosen by id: 0 BasketApiHolder, 1
 * DocumentTypesRepository, 2 TicketTimeProvider, 3 ConfigWrapper, 4 DataSourceHolder, and any
 * other id UTypifyDatesUseCase. The provider must return the type the chosen branch casts to,
 * namely BasketRepository, RouteRepository, SettingsRepository, RouteDirectionsMapper,
 * DatabaseHolder or OrderTypeResolver in that order. After the cast the module and the value are
 * checked for null, and a fresh object is built on every call.
 */
package app.api2;

import app.booking.OrderTypeResolver;
import dates.UTypifyDatesUseCase;
import app.callbacks.BasketApiHolder;
import app.documents.DocumentTypesRepository;
import app.mapping.BasketRepository;
import app.mapping.DatabaseHolder;
import app.mapping.RouteRepository;
import app.mapping.SettingsRepository;
import app.order.model.RouteDirectionsMapper;
import app.wiring2.DataSourceHolder;
import di.ServiceModule;
import ticket.ConfigWrapper;
import ticket.TicketTimeProvider;

import java.util.Objects;

public final class RepositoryUseCaseProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    /**
     * Read once per get(), before the module null check, so its provider runs even when get()
     * later throws.
     */
    public final javax.inject.Provider dependency1;

    public RepositoryUseCaseProvider(ServiceModule serviceModule, javax.inject.Provider provider, int i) {
        this.switchId = i;
        this.module = serviceModule;
        this.dependency1 = provider;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                BasketRepository paymentRepository = (BasketRepository) this.dependency1.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
                return new BasketApiHolder(paymentRepository);
            case 1:
                ServiceModule module2 = this.module;
                RouteRepository documentsRepository = (RouteRepository) this.dependency1.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsRepository, "documentsRepository");
                return new DocumentTypesRepository(documentsRepository);
            case 2:
                ServiceModule module3 = this.module;
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency1.get();
                Objects.requireNonNull(module3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                return new TicketTimeProvider(parametersRepository);
            case 3:
                ServiceModule module4 = this.module;
                RouteDirectionsMapper formDirectionsListUseCase = (RouteDirectionsMapper) this.dependency1.get();
                Objects.requireNonNull(module4);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formDirectionsListUseCase, "formDirectionsListUseCase");
                return new ConfigWrapper(formDirectionsListUseCase);
            case 4:
                ServiceModule module5 = this.module;
                DatabaseHolder messagesRepository = (DatabaseHolder) this.dependency1.get();
                Objects.requireNonNull(module5);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
                return new DataSourceHolder(messagesRepository);
            // Ids 5 and up, and negative ids, reach this branch.
            default:
                ServiceModule module6 = this.module;
                OrderTypeResolver orderTypeUseCase = (OrderTypeResolver) this.dependency1.get();
                Objects.requireNonNull(module6);
                // The label "uGetOrderTypeUseCase" only appears in the message thrown when the
                // value is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderTypeUseCase, "uGetOrderTypeUseCase");
                return new UTypifyDatesUseCase(orderTypeUseCase);
        }
    }
}
