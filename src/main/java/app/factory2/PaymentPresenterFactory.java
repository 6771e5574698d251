/*
 * Builds either a payment use case or the basket dependencies bundle, chosen by providerId, from a
 * module and four injected providers. Both branches resolve all four providers in slot order, then
 * null-check the module and each dependency, then construct a new object. The types expected in
 * each slot differ between the two branches.
 */
package app.factory2;

import app.api.PaymentApi;
import app.callbacks.BasketDependencies;
import app.callbacks.PaymentRepositoryHolder;
import app.callbacks.PaymentUseCase;
import app.mapping.BasketRepository;
import app.mapping.OrderRepository;
import app.mapping.UnnumberedOrderRepository;
import builtins.loader.MapCapacity;
import javax.inject.Provider;
import preferences.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import payment2.AssistEngine;
import z.ServiceModule;

import java.util.Objects;

public final class PaymentPresenterFactory implements Provider {
    public final int providerId;
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public PaymentPresenterFactory(Object module, Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                MapCapacity capacity = (MapCapacity) this.module;
                AssistEngine assistEngine = (AssistEngine) firstProvider.get();
                PaymentApi paymentApi = (PaymentApi) secondProvider.get();
                AppSettings preferenceManager = (AppSettings) thirdProvider.get();
                PaymentRepositoryHolder zeroSumPaymentUseCase = (PaymentRepositoryHolder) fourthProvider.get();
                // The module is only checked for null; no value from it reaches the result.
                Objects.requireNonNull(capacity);
                Intrinsics.checkNotNullParameter(assistEngine, "assistEngine");
                Intrinsics.checkNotNullParameter(paymentApi, "paymentApi");
                Intrinsics.checkNotNullParameter(preferenceManager, "preferenceManager");
                Intrinsics.checkNotNullParameter(zeroSumPaymentUseCase, "zeroSumPaymentUseCase");
                // The constructor takes paymentApi first and assistEngine second, the reverse of
                // the order in which the first two providers were read.
                return new PaymentUseCase(paymentApi, assistEngine, preferenceManager, zeroSumPaymentUseCase);
            }
            // Any id other than 0 lands here. The BasketDependencies built here is the type
            // OrderPresenterFactory's id-0 branch reads from its first provider.
            default: {
                ServiceModule serviceModule = (ServiceModule) this.module;
                BasketRepository paymentRepository = (BasketRepository) firstProvider.get();
                OrderRepository numberedOrdersRepository = (OrderRepository) secondProvider.get();
                UnnumberedOrderRepository unnumberedOrdersRepository = (UnnumberedOrderRepository) thirdProvider.get();
                AppSettings manager = (AppSettings) fourthProvider.get();
                Objects.requireNonNull(serviceModule);
                Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
                Intrinsics.checkNotNullParameter(numberedOrdersRepository, "numberedOrdersRepository");
                Intrinsics.checkNotNullParameter(unnumberedOrdersRepository, "unnumberedOrdersRepository");
                Intrinsics.checkNotNullParameter(manager, "manager");
                return new BasketDependencies(paymentRepository, numberedOrdersRepository, unnumberedOrdersRepository, manager);
            }
        }
    }
}
