/*
 * Supplies error and stop converters by id: id 0 returns the shared
 * ErrorResponseConverter.INSTANCE, so every call gives back the same object, while id 1
 * (StopMapper) and any other id (BaggagePriceResolver) get a new object per call.
 */
package app.api2;

import app.injection2.InjectionModule;
import app.timetable.BaggagePriceResolver;
import app.timetable.ErrorResponseConverter;
import app.timetable.StopMapper;

import java.util.Objects;

public final class ConverterSingletonProvider implements javax.inject.Provider {
    public final int switchId;
    public final InjectionModule module;

    public ConverterSingletonProvider(InjectionModule injectionModule, int i) {
        this.switchId = i;
        this.module = injectionModule;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = this.module;
                Objects.requireNonNull(module);
                // Unlike the other branches, repeated calls here return identical references, so
                // identity comparisons between results are true.
                return ErrorResponseConverter.INSTANCE;
            case 1:
                InjectionModule module2 = this.module;
                Objects.requireNonNull(module2);
                return new StopMapper();
            default:
                InjectionModule module3 = this.module;
                Objects.requireNonNull(module3);
                return new BaggagePriceResolver();
        }
    }
}
