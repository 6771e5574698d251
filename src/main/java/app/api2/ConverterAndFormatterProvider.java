/*
 * Returns a fresh SeatsParser for id 0, a TimetableDateFormatter for id 1 and a
 * PassengerOrderBuilder for any other id; no dependencies are read.
 */
package app.api2;

import app.injection2.InjectionModule;
import app.timetable.PassengerOrderBuilder;
import app.timetable.SeatsParser;
import app.timetable3.TimetableDateFormatter;

import java.util.Objects;

public final class ConverterAndFormatterProvider implements javax.inject.Provider {
    public final int switchId;
    public final InjectionModule module;

    public ConverterAndFormatterProvider(InjectionModule injectionModule, int i) {
        this.switchId = i;
        this.module = injectionModule;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = this.module;
                // Throws NullPointerException when the provider was constructed with a null
                // module, so no object is created.
                Objects.requireNonNull(module);
                return new SeatsParser();
            case 1:
                InjectionModule module2 = this.module;
                Objects.requireNonNull(module2);
                return new TimetableDateFormatter();
            // Covers id 2 and all unmatched ids.
            default:
                InjectionModule module3 = this.module;
                Objects.requireNonNull(module3);
                return new PassengerOrderBuilder();
        }
    }
}
