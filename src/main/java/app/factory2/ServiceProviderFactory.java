/*
 * Creates one of four dependency-free objects chosen by providerId, after null-checking the held
 * module. Ids 0 and 2 and the default branch cast the module to ApiModule; id 1 casts it to
 * MapCapacity.
 */
package app.factory2;

import app.basket.BasketFragmentBase;
import app.crashreport.CrashReporter;
import app.db.migrations.ApiModule;
import app.passengers2.PassengersRouter;
import builtins.loader.MapCapacity;
import carselection.DirectionNavigator;
import javax.inject.Provider;

import java.util.Objects;

public final class ServiceProviderFactory implements Provider {
    public final int providerId;
    public final Object module;

    public ServiceProviderFactory(Object module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    /**
     * Fixes id 1, so the returned factory yields a new DirectionNavigator on every get(), matching
     * the MapCapacity cast in that branch.
     */
    public static ServiceProviderFactory create(MapCapacity capacity) {
        return new ServiceProviderFactory(capacity, 1);
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                Objects.requireNonNull((ApiModule) module);
                return new BasketFragmentBase();
            }
            case 1: {
                Objects.requireNonNull((MapCapacity) module);
                return new DirectionNavigator();
            }
            case 2: {
                Objects.requireNonNull((ApiModule) module);
                return new PassengersRouter();
            }
            // Covers id 3 and every other unlisted id.
            default: {
                Objects.requireNonNull((ApiModule) module);
                return new CrashReporter();
            }
        }
    }
}
