/*
 * Supplies one of four client or service objects from a module through the javax.inject Provider
 * interface, choosing by the index fixed at construction.
 */
package app.provider;

import apiclient.ApiClient;
import app.db.migrations.ApiModule;
import apiservice.ApiService;
import appclient.AppClient;
import appmodule.AppModule;
import appservice.AppService;
import javax.inject.Provider;

import java.util.Objects;

public final class ServiceProvider implements Provider {

    public final int $providerIndex;
    public final Object module;

    public ServiceProvider(Object module, int i) {
        this.$providerIndex = i;
        this.module = module;
    }

    // Creates the dependency selected by the provider index.
    @Override
    public Object get() {
        // Each call returns a new instance; the module is only cast and null-checked, so a wrong
        // module type throws ClassCastException and a null one NullPointerException. Indices 0 and
        // 2 expect an ApiModule, 1 and any other value an AppModule.
        switch ($providerIndex) {
            case 0:
                Objects.requireNonNull((ApiModule) module);
                return new ApiClient();
            case 1:
                Objects.requireNonNull((AppModule) module);
                return new AppClient();
            case 2:
                Objects.requireNonNull((ApiModule) module);
                return new ApiService();
            default:
                Objects.requireNonNull((AppModule) module);
                return new AppService();
        }
    }
}
