/*
 * Builds a user-related object per get call from two wrapped providers. Kind 0 combines a UserApi
 * with AppSettings into a UserProfileLoader, and any other kind combines a ServiceHolder with a
 * TableRepository into a PassengerMapper. The casts differ by kind, so the providers given must
 * match the kind or get throws ClassCastException.
 */
package app.api2;

import app.api.UserApi;
import app.mapping.ServiceHolder;
import app.mapping.TableRepository;
import app.presentation.PassengerMapper;
import app.presentation.UserProfileLoader;
import javax.inject.Provider;
import preferences.AppSettings;

public final class MultiServiceProvider implements Provider {
    public final int kind;

    public final UserInfoHolder module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public MultiServiceProvider(UserInfoHolder module, Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new UserProfileLoader((UserApi) firstProvider.get(), (AppSettings) secondProvider.get());

            default:
                return new PassengerMapper((ServiceHolder) firstProvider.get(), (TableRepository) secondProvider.get());

        }
    }
}
