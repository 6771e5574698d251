/*
 * Builds a new database-backed repository per get call from the one wrapped AppDatabase provider.
 * Kind 0 yields a FavoritesRepository and every other kind yields a CacheRepository. Both take
 * their database from the same provider.
 */
package app.api2;

import app.db.migrations.ApiModule;
import app.mapping.CacheRepository;
import app.mapping.FavoritesRepository;
import by.syvetia.railwayclient.data.db.AppDatabase;
import javax.inject.Provider;

public final class FavoritesProvider implements Provider {
    public final int kind;

    public final ApiModule module;

    public final Provider databaseProvider;

    public FavoritesProvider(ApiModule module, Provider databaseProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new FavoritesRepository((AppDatabase) databaseProvider.get());

            default:
                return new CacheRepository((AppDatabase) databaseProvider.get());

        }
    }
}
