/*
 * Hands out a new TrainsConverter for id 0 and a new UserAttributesSerializer for any other id,
 * reading no other provider.
 */
package app.api2;

import app.injection2.InjectionModule;
import app.timetable.TrainsConverter;
import app.timetable.UserAttributesSerializer;

import java.util.Objects;

public final class CarsConverterProvider implements javax.inject.Provider {
    public final int switchId;
    public final InjectionModule module;

    public CarsConverterProvider(InjectionModule injectionModule, int i) {
        this.switchId = i;
        this.module = injectionModule;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = this.module;
                // A null module makes get() throw NullPointerException before anything is built.
                Objects.requireNonNull(module);
                return new TrainsConverter();
            // Every id except 0 lands here.
            default:
                InjectionModule module2 = this.module;
                Objects.requireNonNull(module2);
                return new UserAttributesSerializer();
        }
    }
}
