/*
 * Returns a freshly constructed no-argument object on each get call. Kind 0 gives an
 * ItemCountParamsManager, kind 1 an EnumMappings, and every other kind, negative ones included, a
 * DocumentFormatters. No provider is wrapped and no cast is made.
 */
package app.api2;

import app.format.DocumentFormatters;
import app.mapping2.EnumMappings;
import app.sorting.ItemCountParamsManager;
import di.ServiceModule;
import javax.inject.Provider;

public final class TripleServiceProvider implements Provider {
    public final int kind;

    public final ServiceModule module;

    public TripleServiceProvider(ServiceModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new ItemCountParamsManager();

            case 1:
                return new EnumMappings();

            default:
                return new DocumentFormatters();

        }
    }
}
