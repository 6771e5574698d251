/*
 * Maps providerId to one of nine constructions, each combining the held module with a single value
 * from the injected provider. For most ids the module is only null-checked. Ids 1 and 4 also read
 * data from it: passenger counts and a selection flag, or carriage, car and passenger counts. Each
 * get() resolves the provider first, checks for nulls, then constructs a new object; ids outside
 * 0–7 fall to the default branch.
 */
package app.factory2;

import app.api.PassengersApi;
import app.api.PaymentApi;
import app.api2.CarBookingInfo;
import app.api2.CarriageCarSelection;
import app.api2.UserInfoHolder;
import app.callbacks.PaymentRepositoryHolder;
import app.carselection.datepicker.DatePickerFactory;
import app.db.migrations.ApiModule;
import app.filter.FilterPreferences;
import app.geocode.CacheHolder;
import app.mapping.PaymentRepository;
import app.mapping.ServiceHolder;
import app.timetable.SeatsParser;
import app.ui.listeners.ArchiveRouter;
import builtins.loader.MapCapacity;
import carriage.CarriageSelection;
import carriage.PassengerSelectionState;
import carselection.CarSelectionTitleController;
import carselection.DirectionNavigator;
import javax.inject.Provider;
import preferences.AppSettings;
import preferences.TypedPreferences;
import seatselection.SeatRangeAdjuster;
import kotlin.jvm.internal.Intrinsics;
import z.ServiceModule;

import java.util.Objects;

public final class UseCaseProviderFactory implements Provider {
    public final int providerId;
    public final Object module;
    public final Provider provider;

    public UseCaseProviderFactory(Object module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                MapCapacity capacity = (MapCapacity) this.module;
                // The provider is resolved before the module is null-checked, so a failing
                // provider surfaces first.
                PaymentApi paymentApi = (PaymentApi) provider.get();
                Objects.requireNonNull(capacity);
                Intrinsics.checkNotNullParameter(paymentApi, "paymentApi");
                return new PaymentRepositoryHolder(paymentApi);
            }
            case 1: {
                CarBookingInfo carBookingInfo = (CarBookingInfo) this.module;
                SeatsParser carriagesConverter = (SeatsParser) provider.get();
                Objects.requireNonNull(carBookingInfo);
                Intrinsics.checkNotNullParameter(carriagesConverter, "carriagesConverter");
                // Unlike most branches, the module supplies data here. The passenger counts and
                // the selection flag are read during this get() call and passed alongside the
                // converter.
                return new PassengerSelectionState(carriagesConverter, carBookingInfo.getNumberOfPassengersByType(), carBookingInfo.isSelected());
            }
            case 2: {
                ApiModule apiModule = (ApiModule) this.module;
                TypedPreferences preferencesStorage = (TypedPreferences) provider.get();
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(preferencesStorage, "preferencesStorage");
                // Each call wraps whatever storage the provider returns in a separate AppSettings
                // instance.
                return new AppSettings(preferencesStorage);
            }
            case 3: {
                UserInfoHolder userInfoHolder = (UserInfoHolder) this.module;
                PassengersApi passengersApi = (PassengersApi) provider.get();
                Objects.requireNonNull(userInfoHolder);
                Intrinsics.checkNotNullParameter(passengersApi, "passengersApi");
                return new ServiceHolder(passengersApi);
            }
            case 4: {
                CarriageCarSelection carriageCarSelection = (CarriageCarSelection) this.module;
                SeatRangeAdjuster vipCarriageSeatsPlacementUseCase = (SeatRangeAdjuster) provider.get();
                Objects.requireNonNull(carriageCarSelection);
                Intrinsics.checkNotNullParameter(vipCarriageSeatsPlacementUseCase, "vipCarriageSeatsPlacementUseCase");
                // Three values come from the module and only the seat adjuster from the provider.
                // The argument order is carriage, car, passenger counts, then adjuster.
                return new CarriageSelection(carriageCarSelection.getCarriage(), carriageCarSelection.getCar(), carriageCarSelection.getNumberOfPassengersByType(), vipCarriageSeatsPlacementUseCase);
            }
            case 5: {
                ServiceModule serviceModule = (ServiceModule) this.module;
                TypedPreferences storage = (TypedPreferences) provider.get();
                Objects.requireNonNull(serviceModule);
                Intrinsics.checkNotNullParameter(storage, "storage");
                return new FilterPreferences(storage);
            }
            case 6: {
                ApiModule apiModule = (ApiModule) this.module;
                DatePickerFactory dateSelector = (DatePickerFactory) provider.get();
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(dateSelector, "dateSelector");
                return new ArchiveRouter(dateSelector);
            }
            case 7: {
                UserInfoHolder userInfoHolder = (UserInfoHolder) this.module;
                PaymentRepository repository = (PaymentRepository) provider.get();
                Objects.requireNonNull(userInfoHolder);
                Intrinsics.checkNotNullParameter(repository, "repository");
                return new CacheHolder(repository);
            }
            // Reached for id 8 and any unlisted id. The provider must return a DirectionNavigator,
            // the type a factory from ServiceProviderFactory.create yields.
            default: {
                MapCapacity capacity = (MapCapacity) this.module;
                DirectionNavigator ordersPlacingNavigator = (DirectionNavigator) provider.get();
                Objects.requireNonNull(capacity);
                Intrinsics.checkNotNullParameter(ordersPlacingNavigator, "ordersPlacingNavigator");
                return new CarSelectionTitleController(ordersPlacingNavigator);
            }
        }
    }
}
