/*
 * Returns a new holder on each get call, built from the single wrapped provider. Kind 0 wraps that
 * provider's value as an AppDatabase in a DatabaseHolder, and every other kind treats it as a
 * RouteMultiApi for a ServiceHolder2.
 */
package app.api2;

import app.api.RouteMultiApi;
import app.db.migrations.ApiModule;
import app.mapping.DatabaseHolder;
import app.mapping.ServiceHolder2;
import by.syvetia.railwayclient.data.db.AppDatabase;
import javax.inject.Provider;

public final class ApiRepositoryProvider3 implements Provider {
    public final int kind;

    public final ApiModule module;

    public final Provider firstProvider;

    public ApiRepositoryProvider3(ApiModule module, Provider firstProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new DatabaseHolder((AppDatabase) firstProvider.get());

            default:
                return new ServiceHolder2((RouteMultiApi) firstProvider.get());

        }
    }
}
