/*
 * Creates user, ticket and activation objects from two providers and a context object whose type
 * depends on the id: id 0 and the default branch cast moduleRef to UserInfoHolder, while id 1
 * casts it to ApiModule. Id 0 builds ServiceHolder from UserApi and AppSettings, id 1 TicketFilter
 * from BasketService and SettingsRepository, and any other id ActivationRequest from
 * DatePickerFactory and SettingsRepository, each as a new object.
 */
package app.api2;

import app.api.UserApi;
import app.basket2.BasketService;
import app.carselection.datepicker.DatePickerFactory;
import app.db.migrations.ApiModule;
import app.mapping.SettingsRepository;
import app.pricing.TicketFilter;
import app.presentation.ServiceHolder;
import activation.ActivationRequest;
import preferences.AppSettings;

import java.util.Objects;

public final class UsersBasketProvider implements javax.inject.Provider {
    public final int switchId;
    /**
     * Must be a UserInfoHolder for every id except 1, which needs ApiModule; the cast in get()
     * throws ClassCastException otherwise.
     */
    public final Object moduleRef;
    public final javax.inject.Provider dependency1;
    public final javax.inject.Provider dependency2;

    public UsersBasketProvider(Object obj, javax.inject.Provider provider, javax.inject.Provider provider2, int i) {
        this.switchId = i;
        this.moduleRef = obj;
        this.dependency1 = provider;
        this.dependency2 = provider2;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                // The cast comes before the provider calls, so a moduleRef of the wrong type fails
                // before any dependency is fetched, while a null one passes the cast and fails
                // only at the null check after both providers have run.
                UserInfoHolder userInfoHolder = (UserInfoHolder) this.moduleRef;
                UserApi usersApi = (UserApi) this.dependency1.get();
                AppSettings prefsManager = (AppSettings) this.dependency2.get();
                Objects.requireNonNull(userInfoHolder);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usersApi, "usersApi");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefsManager, "prefsManager");
                return new ServiceHolder(usersApi, prefsManager);
            case 1:
                ApiModule module = (ApiModule) this.moduleRef;
                BasketService basketService = (BasketService) this.dependency1.get();
                SettingsRepository parametersRepository = (SettingsRepository) this.dependency2.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(basketService, "basketService");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository, "parametersRepository");
                return new TicketFilter(basketService, parametersRepository);
            default:
                UserInfoHolder userInfoHolder2 = (UserInfoHolder) this.moduleRef;
                DatePickerFactory dateSelector = (DatePickerFactory) this.dependency1.get();
                SettingsRepository parametersRepository2 = (SettingsRepository) this.dependency2.get();
                Objects.requireNonNull(userInfoHolder2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateSelector, "dateSelector");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersRepository2, "parametersRepository");
                return new ActivationRequest(dateSelector, parametersRepository2);
        }
    }
}
