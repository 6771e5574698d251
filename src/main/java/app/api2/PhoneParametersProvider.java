/*
 * Id 0 turns a SettingsRepository into RouteSearchParams and any other id turns a PhoneFormatter
 * into PhoneFormatterHolder; the single provider's result is cast, null-checked along with the
 * module, and wrapped in a new object on each call.
 */
package app.api2;

import app.mapping.SettingsRepository;
import app.phone.PhoneFormatter;
import app.phone.PhoneFormatterHolder;
import app.search.RouteSearchParams;
import di.ServiceModule;

import java.util.Objects;

public final class PhoneParametersProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;
    /**
     * Its type must match the id, since the cast happens only when get() runs.
     */
    public final javax.inject.Provider dependency1;

    public PhoneParametersProvider(ServiceModule serviceModule, javax.inject.Provider provider, int i) {
        this.switchId = i;
        this.module = serviceModule;
        this.dependency1 = provider;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency1.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                return new RouteSearchParams(parametersRepository);
            default:
                ServiceModule module2 = this.module;
                // Any subtype of PhoneFormatter passes this cast.
                PhoneFormatter phoneMapper = (PhoneFormatter) this.dependency1.get();
                Objects.requireNonNull(module2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneMapper, "phoneMapper");
                return new PhoneFormatterHolder(phoneMapper);
        }
    }
}
