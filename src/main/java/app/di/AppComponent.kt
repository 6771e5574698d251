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

    // Search (the SEARCH tab and the station selection)
    private val searchDatabaseProvider: Provider<by.syvetia.railwayclient.data.db.AppDatabase> =
        DoubleCheck.provider(Provider { by.syvetia.railwayclient.data.db.AppDatabase.build(context) })
    private val trainNumberApiProvider: Provider<app.api.TrainNumberApi> = DoubleCheck.provider(Provider {
        app.api.ApiClients(appSettings).plainRetrofit.baseUrl("https://api.railway.example/v1/").build()
            .create(app.api.TrainNumberApi::class.java)
    })
    val stationRepositoryProvider: Provider<app.mapping.StationRepository> = DoubleCheck.provider(Provider {
        app.mapping.StationRepository(searchDatabaseProvider.get(), trainNumberApiProvider.get(), app.search2.QueryNormalizer())
    })
    val searchStationUseCaseProvider: Provider<app.search2.StationSearch> =
        unscoped(app.api2.CountriesFormProvider(di.ServiceModule(), stationRepositoryProvider, 3))
    val getNumberOfTimetableDaysUseCaseProvider: Provider<app.search.RouteSearchParams> = Provider {
        app.search.RouteSearchParams(app.mapping.SettingsRepository(searchDatabaseProvider.get()))
    }
    val dateAndTimeManagerProvider: Provider<datetime.DateAndTimeManager> = scoped(SimpleProvider(StorageModule(), 1))
    val amplitudeClientProvider: Provider<app.tasks.AmplitudeClient> =
        DoubleCheck.provider(Provider { app.tasks.AmplitudeClient() })
    val analyticsManagerProvider: Provider<analytics.events.AnalyticsTracker> =
        DoubleCheck.provider(Provider { analytics.events.AmplitudeTracker(amplitudeClientProvider.get()) })

    /** The view models that are built from the app's objects alone (sorting). */
    fun viewModelFactoryComponent(): ViewModelFactoryComponent = ViewModelFactoryComponent(this)

    class ViewModelFactoryComponent(val appComponent: AppComponent) {
        fun viewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                app.timetable.sort.SortingViewModel::class.java ->
                    app.timetable.sort.SortingViewModel(appComponent.analyticsManagerProvider.get())
                else -> throw IllegalArgumentException("Unknown view model class $modelClass")
            } as T
        }
    }

    // Timetable
    private fun <T> searchAuthApi(api: Class<T>): T =
        app.api.ApiClients(appSettings).authRetrofit.baseUrl("https://api.railway.example/v1/").build().create(api)
    val favoriteSyncProvider: Provider<callbacks.FavoriteSync> = DoubleCheck.provider(Provider {
        val database = searchDatabaseProvider.get()
        callbacks.FavoriteSync(
            app.mapping.FavoritesRepository(database),
            app.mapping.UserProfileRepository(
                database,
                searchAuthApi(app.api.AuthApi::class.java),
                searchAuthApi(app.api.PassengersApi::class.java),
                searchAuthApi(app.api.OrdersApi::class.java),
                searchAuthApi(app.api.UserApi::class.java)
            ),
            appSettings,
            userAttributesConverterProvider.get()
        )
    })
    val uGetOrderTypesDatesUseCaseProvider: Provider<app.booking.DependencyBundle> = Provider {
        app.booking.DependencyBundle(app.mapping.SettingsRepository(searchDatabaseProvider.get()), dateAndTimeManagerProvider.get())
    }
    val uTypifyDatesUseCaseProvider: Provider<dates.UTypifyDatesUseCase> =
        DoubleCheck.provider(Provider { dates.UTypifyDatesUseCase(app.booking.OrderTypeResolver()) })

    /** Same as [viewModelFactoryComponent]. */
    fun viewModelComponent(): ViewModelFactoryComponent = viewModelFactoryComponent()

    val routeRepositoryProvider: Provider<app.mapping.RouteRepository2> = DoubleCheck.provider(Provider {
        app.mapping.RouteRepository2(
            searchDatabaseProvider.get(),
            app.api.ApiClients(appSettings).plainRetrofit.baseUrl("https://api.railway.example/v1/").build()
                .create(app.api.RouteApi::class.java),
            app.timetable.TimetableMapper(dateFormatterProvider.get(), app.timetable.TimetableFactory(dateFormatterProvider.get())),
            monitorProvider.get()
        )
    })
    val searchUseCaseProvider: Provider<app.search.TrainSearchUseCase> = Provider {
        app.search.TrainSearchUseCase(routeRepositoryProvider.get(), app.search.TimetableFilter())
    }
}
