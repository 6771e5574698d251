/*
 * Combines two fetched values into an error-handling or fare object: id 0 pairs
 * ErrorResponseConverter with SettingsRepository into ErrorConverterHolder, and any other id pairs
 * BaggagePriceResolver with ParametersConverter into FareCalculator. Each get() reads dependency1
 * then dependency2, checks the module and both values for null, and constructs a new result.
 */
package app.api2;

import app.injection2.InjectionModule;
import app.mapping.SettingsRepository;
import app.timetable.BaggagePriceResolver;
import app.timetable.ErrorConverterHolder;
import app.timetable.ErrorResponseConverter;
import app.timetable.FareCalculator;
import app.timetable.ParametersConverter;

import java.util.Objects;

public final class ErrorParametersProvider implements javax.inject.Provider {
    public final int switchId;
    public final InjectionModule module;
    public final javax.inject.Provider dependency1;
    public final javax.inject.Provider dependency2;

    public ErrorParametersProvider(InjectionModule injectionModule, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
        this.switchId = i;
        this.module = injectionModule;
        this.dependency1 = provider;
        this.dependency2 = provider2;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                InjectionModule module = this.module;
                ErrorResponseConverter errorConverter = (ErrorResponseConverter) this.dependency1.get();
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorConverter, "errorConverter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                return new ErrorConverterHolder(errorConverter, parametersRepository);
            // Used for id 1 and any id other than 0.
            default:
                InjectionModule module2 = this.module;
                BaggagePriceResolver priceConverter = (BaggagePriceResolver) this.dependency1.get();
                ParametersConverter parametersConverter = (ParametersConverter) this.dependency2.get();
                Objects.requireNonNull(module2);
                // The names in these checks differ from the local variable names; they are the
                // text shown in the exception message when a value is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceConverter, "uPriceConverter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersConverter, "pelroRelConverter");
                return new FareCalculator(priceConverter, parametersConverter);
        }
    }
}
