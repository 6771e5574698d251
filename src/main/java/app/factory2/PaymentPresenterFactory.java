package app.factory2;

import app.api.PaymentApi;
import app.callbacks.BasketDependencies;
import app.callbacks.PaymentRepositoryHolder;
import app.callbacks.PaymentUseCase;
import app.mapping.BasketRepository;
import app.mapping.OrderRepository;
import app.mapping.UnnumberedOrderRepository;
import builtins.loader.MapCapacity;
import gj.a_2;
import preferences.AppSettings;
import uj.i_2;
import payment2.AssistEngine;
import z.ServiceModule;

import java.util.Objects;

/**
 * Four-dependency factory. Id 0 builds PaymentUseCase, and any other id builds BasketDependencies.
 * The order of the providers must match the casts in the chosen branch.
 */
public final class PaymentPresenterFactory implements a_2 {
    public final int providerId;
    public final Object module;
    public final a_2 firstProvider;
    public final a_2 secondProvider;
    public final a_2 thirdProvider;
    public final a_2 fourthProvider;

    public PaymentPresenterFactory(Object module, a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider, a_2 fourthProvider, int providerId) {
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
                // The module is only null-checked. All four dependencies have already been fetched
                // by this point.
                Objects.requireNonNull(capacity);
                i_2.e(assistEngine, "assistEngine");
                i_2.e(paymentApi, "paymentApi");
                i_2.e(preferenceManager, "preferenceManager");
                i_2.e(zeroSumPaymentUseCase, "zeroSumPaymentUseCase");
                // The constructor takes paymentApi before assistEngine, the reverse of the order
                // the providers are read. Swapped providers would fail at the casts above, not
                // here.
                return new PaymentUseCase(paymentApi, assistEngine, preferenceManager, zeroSumPaymentUseCase);
            }
            default: {
                ServiceModule serviceModule = (ServiceModule) this.module;
                BasketRepository paymentRepository = (BasketRepository) firstProvider.get();
                OrderRepository numberedOrdersRepository = (OrderRepository) secondProvider.get();
                UnnumberedOrderRepository unnumberedOrdersRepository = (UnnumberedOrderRepository) thirdProvider.get();
                AppSettings manager = (AppSettings) fourthProvider.get();
                Objects.requireNonNull(serviceModule);
                i_2.e(paymentRepository, "paymentRepository");
                i_2.e(numberedOrdersRepository, "numberedOrdersRepository");
                i_2.e(unnumberedOrdersRepository, "unnumberedOrdersRepository");
                i_2.e(manager, "manager");
                // Built fresh on each get(). The numbered and unnumbered order repositories come
                // from separate providers and must not be swapped.
                return new BasketDependencies(paymentRepository, numberedOrdersRepository, unnumberedOrdersRepository, manager);
            }
        }
    }
}
