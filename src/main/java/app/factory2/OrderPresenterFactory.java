/*
 * Builds one of two services that each take five dependencies, read in fixed order from five
 * injected providers. Id 0 yields a basket service and any other id a push-token registrar. The
 * same provider slots carry different types in each branch, so the providers must be wired in the
 * order the chosen branch casts them. All five get() calls happen before any null check, and each
 * call constructs a new instance.
 */
package app.factory2;

import app.basket2.BasketService;
import app.callbacks.BasketApiHolder;
import app.callbacks.BasketDependencies;
import app.callbacks.BasketHolder;
import app.callbacks.StoreHolder;
import app.api.UserApi;
import app.db.migrations.ApiModule;
import app.mapping.UserProfileRepository;
import app.network.NetworkMonitor;
import app.presentation.PushTokenRegistrar;
import app.wiring2.ContextSettingsHolder;
import preferences.AppSettings;
import z.ServiceModule;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class OrderPresenterFactory implements Provider {
    public final int providerId;
    public final Object module;
    /**
     * What each slot holds depends on providerId: for id 0 this slot supplies BasketDependencies,
     * otherwise a UserApi, and the remaining slots shift the same way.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public OrderPresenterFactory(Object module, Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                ApiModule apiModule = (ApiModule) module;
                // Each provider is asked once per call, in slot order. A provider that throws
                // stops the build before the later providers are queried.
                BasketDependencies loadCurrentOrdersUseCase = (BasketDependencies) firstProvider.get();
                StoreHolder deleteOrderUseCase = (StoreHolder) secondProvider.get();
                BasketApiHolder checkOrderStatusUseCase = (BasketApiHolder) thirdProvider.get();
                BasketHolder loadPaymentDataUseCase = (BasketHolder) fourthProvider.get();
                AppSettings manager = (AppSettings) fifthProvider.get();
                // Null checks run only after every dependency is resolved. They fail on the first
                // null in the listed order, naming that parameter.
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(loadCurrentOrdersUseCase, "loadCurrentOrdersUseCase");
                Intrinsics.checkNotNullParameter(deleteOrderUseCase, "deleteOrderUseCase");
                Intrinsics.checkNotNullParameter(checkOrderStatusUseCase, "checkOrderStatusUseCase");
                Intrinsics.checkNotNullParameter(loadPaymentDataUseCase, "loadPaymentDataUseCase");
                Intrinsics.checkNotNullParameter(manager, "manager");
                // Constructor arguments follow the provider slots one to one.
                return new BasketService(loadCurrentOrdersUseCase, deleteOrderUseCase, checkOrderStatusUseCase, loadPaymentDataUseCase, manager);
            }
            // Any id other than 0 builds the registrar. Providers wired for id 0 would fail the
            // UserApi cast on the next line.
            default: {
                ServiceModule serviceModule = (ServiceModule) module;
                UserApi usersApi = (UserApi) firstProvider.get();
                AppSettings prefsManager = (AppSettings) secondProvider.get();
                ContextSettingsHolder newRegistrationTokenUseCase = (ContextSettingsHolder) thirdProvider.get();
                UserProfileRepository userInfoRepository = (UserProfileRepository) fourthProvider.get();
                NetworkMonitor monitor = (NetworkMonitor) fifthProvider.get();
                Objects.requireNonNull(serviceModule);
                Intrinsics.checkNotNullParameter(usersApi, "usersApi");
                Intrinsics.checkNotNullParameter(prefsManager, "prefsManager");
                Intrinsics.checkNotNullParameter(newRegistrationTokenUseCase, "newRegistrationTokenUseCase");
                Intrinsics.checkNotNullParameter(userInfoRepository, "userInfoRepository");
                Intrinsics.checkNotNullParameter(monitor, "monitor");
                return new PushTokenRegistrar(usersApi, prefsManager, newRegistrationTokenUseCase, userInfoRepository, monitor);
            }
        }
    }
}
