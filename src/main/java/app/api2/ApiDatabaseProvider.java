/*
 * Builds a new object on every get call from two wrapped providers, choosing the class by the kind
 * fixed at construction. Nothing is cached in this class, so each call also pulls fresh values
 * from both providers.
 */
package app.api2;

import app.api.RouteApi;
import app.api.TimeZoneApi;
import app.db.migrations.ApiModule;
import app.mapping.ClientHolder;
import app.mapping.ServiceRepository;
import app.network.NetworkMonitor;
import by.syvetia.railwayclient.data.db.AppDatabase;
import javax.inject.Provider;

public final class ApiDatabaseProvider implements Provider {
    public final int kind;

    public final ApiModule module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public ApiDatabaseProvider(ApiModule module, Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new ServiceRepository((RouteApi) firstProvider.get(), (AppDatabase) secondProvider.get());

            // Any kind other than 0, such as 1 or -5, lands here, so the providers must then yield
            // a TimeZoneApi and a NetworkMonitor, or the casts throw ClassCastException.
            default:
                return new ClientHolder((TimeZoneApi) firstProvider.get(), (NetworkMonitor) secondProvider.get());

        }
    }
}
