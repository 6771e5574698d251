/*
 * Creates one of two database-backed repositories per get call, choosing by kind. Kind 0 also
 * reaches the application-wide component through the Application companion for its payment API
 * provider, so that component must already be available when get runs; a null component would fail
 * on the method call. Other kinds need only the database provider.
 */
package app.api2;

import app.db.migrations.ApiModule;
import app.mapping.BasketRepository;
import app.mapping.RouteRepository;
import by.syvetia.railwayclient.data.db.AppDatabase;
import javax.inject.Provider;

public final class DatabaseDaoProvider implements Provider {
    public final int kind;

    public final ApiModule module;

    public final Provider databaseProvider;

    public DatabaseDaoProvider(ApiModule module, Provider databaseProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new BasketRepository(((app.di.AppComponent) by.syvetia.railwayclient.Application.Companion.getAppComponent()).getPaymentApiProvider().get(), (AppDatabase) databaseProvider.get());

            default:
                return new RouteRepository((AppDatabase) databaseProvider.get());

        }
    }
}
