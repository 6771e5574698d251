/*
 * Serves two separate wiring needs through one class, and the constructor used decides which. The
 * module-taking constructor sets kind 0, and get then builds a PaymentRepository from three
 * providers. The four-provider constructor sets kind 1, and get then builds a
 * RoutesWithTransfersViewModel. Kind is never passed in, so it is always 0 or 1.
 */
package app.api2;

import app.api.HelpPromotionsApi;
import app.db.migrations.ApiModule;
import app.mapping.PaymentRepository;
import app.network.NetworkMonitor;
import app.routes.transfer.RoutesWithTransfersRouter;
import app.routes.transfer.RoutesWithTransfersViewModel;
import app.obrorel.TransfersInteractor;
import by.syvetia.railwayclient.data.db.AppDatabase;
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate;
import javax.inject.Provider;
import kotlin.Pair;

public final class DirectionProvider implements Provider {
    public final int kind;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    // Kind 0 keeps the module here, kind 1 a fourth provider.
    public final Object extraProvider;

    /**
     * For kind 1, firstProvider must supply a kotlin Pair, secondProvider a DirectionBackedDate,
     * thirdProvider a RoutesWithTransfersRouter and extraProvider a TransfersInteractor.
     */
    public DirectionProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider extraProvider) {
        this.kind = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.extraProvider = extraProvider;
    }

    public DirectionProvider(ApiModule module, Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.kind = 0;
        this.extraProvider = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new PaymentRepository((HelpPromotionsApi) firstProvider.get(),
                        (AppDatabase) secondProvider.get(), (NetworkMonitor) thirdProvider.get());

            // Only kind 1 reaches this branch, so extraProvider is a Provider here and can be cast
            // and called. Under kind 0 it holds the module instead, but kind 0 never gets this
            // far.
            default:
                return new RoutesWithTransfersViewModel((Pair) firstProvider.get(),
                        (DirectionBackedDate) secondProvider.get(), (RoutesWithTransfersRouter) thirdProvider.get(),
                        (TransfersInteractor) ((Provider) extraProvider).get());

        }
    }
}
