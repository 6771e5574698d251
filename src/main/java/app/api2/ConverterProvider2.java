/*
 * Creates one of four converter objects without reading any other provider; apart from the id, the
 * only input is the module, which is checked for null before each construction.
 */
package app.api2;

import app.injection2.InjectionModule;
import app.timetable.CarMapper;
import app.timetable.OrderDataFactory;
import app.timetable.ParametersConverter;
import app.timetable.StationInfoConverter;

import java.util.Objects;

/**
 * Picks by switchId: 0 gives CarMapper, 1 OrderDataFactory, 2 StationInfoConverter, and any
 * other value ParametersConverter. Each get() returns a new object.
 */
public final class ConverterProvider2 implements javax.inject.Provider {
    /**
     * Fixed at construction; negative or out-of-range values fall through to the default branch.
     */
    public final int switchId;
    public final InjectionModule module;

    public ConverterProvider2(InjectionModule injectionModule, int i) {
        this.switchId = i;
        this.module = injectionModule;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = this.module;
                // With a null module every branch throws NullPointerException, so no id can
                // produce an object.
                Objects.requireNonNull(module);
                return new CarMapper();
            case 1:
                InjectionModule module2 = this.module;
                Objects.requireNonNull(module2);
                return new OrderDataFactory();
            case 2:
                InjectionModule module3 = this.module;
                Objects.requireNonNull(module3);
                return new StationInfoConverter();
            default:
                InjectionModule module4 = this.module;
                Objects.requireNonNull(module4);
                return new ParametersConverter();
        }
    }
}
