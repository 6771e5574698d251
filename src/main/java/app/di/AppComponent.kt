package app.di

import android.content.Context
import app.api2.DualServiceProvider
import app.api2.CarsConverterProvider
import app.api2.ConverterAndFormatterProvider
import app.api2.MessagesProvider
import app.api2.UserInfoHolder
import app.carselection.routing.CarSelectionRouter
import app.crashreport.CrashReporter
import app.db.migrations.ApiModule
import app.di2.ManagerProvider
import app.di2.SimpleProvider
import app.di3.ServiceFactory
import app.documents.DocumentTypeMapper
import app.factory2.ApiProviderFactory
import app.factory2.AppServiceFactory
import app.factory2.ServiceProviderFactory
import app.factory2.UseCaseProviderFactory
import app.guide.GuideRouter
import app.injection.UserModule
import app.injection2.ComponentProvider
import app.injection2.DependentProvider
import app.injection2.InjectionModule
import app.injection2.ProviderModule
import app.network.NetworkCallbackMonitor
import app.network.NetworkMonitor
import app.notification.NotificationHelper
import app.notification.OrderNotifier
import app.payment.PaymentRouter
import app.payment.PaymentViewModelFactory
import app.permission.PermissionRequester
import app.presentation.ClientHolder
import app.presentation.ClientWrapper
import app.presentation.RangeTable
import app.profile.ProfileBase
import app.timetable.UserAttributesSerializer
import app.timetable3.TimetableDateFormatter
import app.timetable3.TimetableNavigator
import builtins.loader.MapCapacity
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import core.CoreModule
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import modules.StorageModule
import preferences.AppSettings
import preferences.TypedPreferences
import javax.inject.Provider

/**
 * The app's object graph, written by hand in place of Dagger's generated component. It creates the
 * switching providers (app/api2, app/di2, app/di3, app/injection*, app/factory2), each with the
 * module object its switch arm casts, and scopes the app-wide objects with [DoubleCheck].
 * [by.syvetia.railwayclient.Application] builds the one instance.
 */
class AppComponent(
    /** The application context. */
    val context: Context
) {

    val contextProvider: Provider<Context> = InstanceFactory.create(context)

    // Settings: SharedPreferences("railway_preferences") -> TypedPreferences -> AppSettings.
    private val sharedPreferencesProvider = scoped<Any>(AppServiceFactory(ApiModule(0), contextProvider, 3))
    val preferencesStorageProvider: Provider<TypedPreferences> =
        scoped(ServiceFactory(ApiModule(0), sharedPreferencesProvider, 2))
    val appSettingsProvider: Provider<AppSettings> =
        scoped(UseCaseProviderFactory(ApiModule(0), preferencesStorageProvider, 2))
    val appSettings: AppSettings get() = appSettingsProvider.get()

    private val notificationHelperProvider: Provider<NotificationHelper> =
        scoped(ServiceFactory(CoreModule(), contextProvider, 0))
    val notificationHelper: NotificationHelper get() = notificationHelperProvider.get()
    private val orderNotifierProvider: Provider<OrderNotifier> =
        scoped(ManagerProvider(CoreModule(), notificationHelperProvider, 1))
    val orderNotifier: OrderNotifier get() = orderNotifierProvider.get()

    /** No switch arm builds the monitor; the one concrete NetworkMonitor is built directly. */
    val monitorProvider: Provider<NetworkMonitor> =
        DoubleCheck.provider(Provider<NetworkMonitor> { NetworkCallbackMonitor(context) })

    val dateFormatterProvider: Provider<TimetableDateFormatter> =
        unscoped(ConverterAndFormatterProvider(InjectionModule(0), 1))
    val userAttributesConverterProvider: Provider<UserAttributesSerializer> =
        scoped(CarsConverterProvider(InjectionModule(0), 1))
    val clientWrapperProvider: Provider<ClientWrapper> =
        unscoped(DependentProvider(UserModule(), userAttributesConverterProvider, 4))
    val clientHolderProvider: Provider<ClientHolder> =
        unscoped(AppServiceFactory(UserInfoHolder(), userAttributesConverterProvider, 4))
    val rangeTableProvider: Provider<RangeTable> = unscoped(DualServiceProvider(UserInfoHolder(), 0))
    val getDocumentTypeUseCaseProvider: Provider<DocumentTypeMapper> =
        unscoped(MessagesProvider(di.ServiceModule(), 0))
    val crashlyticsLoggerProvider: Provider<CrashReporter> = scoped(ServiceProviderFactory(ApiModule(0), 3))

    private val raltaTorHolderProvider = unscoped<Any>(DependentProvider(ApiModule(0), preferencesStorageProvider, 3))
    val permissionsManagerProvider: Provider<PermissionRequester> =
        unscoped(ManagerProvider(StorageModule(), raltaTorHolderProvider, 2))

    // Routers.
    val routerProvider: Provider<ProfileBase> = scoped(DualServiceProvider(UserInfoHolder(), 1))
    val guideRouterProvider: Provider<GuideRouter> = scoped(ComponentProvider(ProviderModule(0), 1))
    private val paymentRouterProvider: Provider<PaymentRouter> = scoped(ApiProviderFactory(ApiModule(0), 0))
    private val directionNavigatorProvider = scoped<Any>(ServiceProviderFactory.create(MapCapacity()))
    private val carSelectionRouterProvider: Provider<CarSelectionRouter> =
        scoped(AppServiceFactory.create(MapCapacity(), directionNavigatorProvider))
    private val timetableRouterProvider: Provider<TimetableNavigator> =
        scoped(SimpleProvider(injection.InjectionModule(), 4))

    fun inject(factory: PaymentViewModelFactory) {
        factory.preferenceManager = appSettingsProvider.get()
        factory.router = paymentRouterProvider.get()
    }

    fun createBookingComponent(): BookingComponentImpl = BookingComponentImpl(this)

    fun createAuthComponent(): AuthComponentImpl = AuthComponentImpl(this)

    fun carSelectionComponent(): CarSelectionComponentImpl = CarSelectionComponentImpl(this)

    fun timetableComponent(): TimetableComponentImpl = TimetableComponentImpl(this)

    /** Objects of the timetable and booking screens. */
    class BookingComponentImpl(val appComponent: AppComponent) {
        val timetableRouterProvider: Provider<TimetableNavigator> = appComponent.timetableRouterProvider
    }

    /** Objects of the screens that start an order. */
    class AuthComponentImpl(val appComponent: AppComponent) {
        val carSelectionRouterProvider: Provider<CarSelectionRouter> = appComponent.carSelectionRouterProvider

        fun inject(activity: CreateOrderActivity) {
            activity.carSelectionRouter = carSelectionRouterProvider.get()
        }
    }

    /** Objects of the car selection screens. */
    class CarSelectionComponentImpl(val appComponent: AppComponent) {
        val carSelectionRouterProvider: Provider<CarSelectionRouter> = appComponent.carSelectionRouterProvider
    }

    /** Objects of the timetable tab. */
    class TimetableComponentImpl(val appComponent: AppComponent) {
        val timetableRouterProvider: Provider<TimetableNavigator> = appComponent.timetableRouterProvider
    }

    private companion object {
        /** One instance per component: the switching provider wrapped in [DoubleCheck]. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> scoped(provider: Provider<*>): Provider<T> =
            DoubleCheck.provider<Provider<T>, T>(provider as Provider<T>)

        /** A new object on every get(). */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> unscoped(provider: Provider<*>): Provider<T> = provider as Provider<T>
    }

    // Account area: sign-in, profile, saved passengers, favourites.
    /** The OkHttp/Retrofit clients of the API hosts. */
    val apiClientsProvider: Provider<app.api.ApiClients> =
        DoubleCheck.provider(Provider<app.api.ApiClients> { app.api.ApiClients(appSettings) })
    /** The app's Room database. */
    val databaseProvider: Provider<by.syvetia.railwayclient.data.db.AppDatabase> =
        DoubleCheck.provider(Provider { by.syvetia.railwayclient.data.db.AppDatabase.build(context) })
    val authApiProvider: Provider<app.api.AuthApi> = scoped(app.api2.ApiProvider(ApiModule(0), apiClientsProvider, 0))
    val userApiProvider: Provider<app.api.UserApi> = DoubleCheck.provider(Provider { accountApi(app.api.UserApi::class.java) })
    val passengersApiProvider: Provider<app.api.PassengersApi> = DoubleCheck.provider(Provider { accountApi(app.api.PassengersApi::class.java) })
    val registrationApiProvider: Provider<app.api.RegistrationApi> =
        DoubleCheck.provider(Provider { accountApi(app.api.RegistrationApi::class.java) })
    val ordersApiProvider: Provider<app.api.OrdersApi> = DoubleCheck.provider(Provider { accountApi(app.api.OrdersApi::class.java) })
    val userInfoRepositoryProvider: Provider<app.mapping.UserProfileRepository> = DoubleCheck.provider(Provider {
        app.mapping.UserProfileRepository(databaseProvider.get(), authApiProvider.get(), passengersApiProvider.get(),
            ordersApiProvider.get(), userApiProvider.get())
    })
    val editProfileUseCaseProvider: Provider<app.presentation.UserProfileLoader> =
        unscoped(app.api2.MultiServiceProvider(UserInfoHolder(), userApiProvider, appSettingsProvider, 0))
    val favoritesRepositoryProvider: Provider<app.mapping.FavoritesRepository> =
        scoped(app.api2.FavoritesProvider(ApiModule(0), databaseProvider, 0))

    /** The API services of the users host (users, passengers, registration, orders), sent with the session token. */
    private fun <T> accountApi(service: Class<T>): T =
        apiClientsProvider.get().withPathAndJsonPooledAuthRetrofit.baseUrl("https://apicast.operator.example/v1/").build().create(service)

    /** The sign-in sub-component: the social-network authentication use case over the app's objects. */
    fun createSearchComponent(): AuthenticateUseCaseFactory = AuthenticateUseCaseFactory(this)

    class AuthenticateUseCaseFactory(val parent: AppComponent) {
        fun snAuthenticateUseCase(): by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase =
            by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase(
                parent.authApiProvider.get(), parent.appSettings, parent.userInfoRepositoryProvider.get(),
                parent.editProfileUseCaseProvider.get(), parent.favoritesRepositoryProvider.get(),
                parent.userAttributesConverterProvider.get()
            )
    }

    /** The sub-component that fills in the sign-up screen's view model. */
    fun viewModelComponent(): ViewModelComponentImpl = ViewModelComponentImpl(this)

    class ViewModelComponentImpl(val appComponent: AppComponent) {
        fun inject(viewModel: app.signup.SocialSignUpViewModel) {
            viewModel.snProfileUseCase = app.auth.SnAuthenticator(app.oauth.SnAuthClient(mapOf(
                by.syvetia.railwayclient.infrastructure.oauth.SN.VK to auth.social.VkProfileFetcher(),
                by.syvetia.railwayclient.infrastructure.oauth.SN.OK to auth.social.OkProfileFetcher(appComponent.context)
            )))
            viewModel.snAuthenticateUseCase = AuthenticateUseCaseFactory(appComponent).snAuthenticateUseCase()
            viewModel.validator = auth.factory.SnAuthenticatorsFactory()
            viewModel.userInfoUseCase = app.auth.AuthRepository(appComponent.userInfoRepositoryProvider.get())
            viewModel.validationMessage = app.signup.LoginRouter()
            viewModel.appSettings = appComponent.appSettings
            viewModel.crashlyticsLogger = appComponent.crashlyticsLoggerProvider.get()
        }
    }
}
