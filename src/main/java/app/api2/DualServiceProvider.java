/*
 * Returns a fresh no-argument object per get call: a RangeTable for kind 0 and a ProfileBase for
 * any other kind. get reads only kind.
 */
package app.api2;

import app.presentation.RangeTable;
import app.profile.ProfileBase;
import javax.inject.Provider;

public final class DualServiceProvider implements Provider {
    public final int kind;

    public final UserInfoHolder module;

    public DualServiceProvider(UserInfoHolder module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new RangeTable();

            default:
                return new ProfileBase();

        }
    }
}
