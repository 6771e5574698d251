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
import app.api.ApiClients
import app.api.CarPlacesApi
import app.mapping.ApiHolder
import app.pricing.FareRules
import app.timetable.CarMapper
import app.booking.PreOrderOptionsProvider
import app.mapping2.PassengersDataUseCase
import app.order.model.RouteDirectionsMapper
import app.sorting.GlobalPriceCheckUseCase
import ticket.IssueTicketsUseCase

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

        /** Stores a trip reminder's message (MessageWorker). */
        val dataSourceHolder: app.wiring2.DataSourceHolder get() = appComponent.dataSourceHolder
    }

    /** Objects of the car selection screens. */
    class CarSelectionComponentImpl(val appComponent: AppComponent) {
        val carSelectionRouterProvider: Provider<CarSelectionRouter> = appComponent.carSelectionRouterProvider
    }

    /** Objects of the timetable tab. */
    class TimetableComponentImpl(val appComponent: AppComponent) {
        val timetableRouterProvider: Provider<TimetableNavigator> = appComponent.timetableRouterProvider
    }

    fun ordersComponent(): OrdersComponentImpl = OrdersComponentImpl(this)

    fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.VerifyTokenWorker) {
        worker.verifyTokenUseCase = ordersComponent().verifyTokenUseCaseProvider.get()
    }

    /** Objects of the orders tab. */
    class OrdersComponentImpl(val appComponent: AppComponent) {
        // The user's own services, on the client that sends the signed-in user's token.
        private val userApiProvider: Provider<app.api.UserApi> get() = appComponent.userApiProvider
        private val ordersApiProvider: Provider<app.api.OrdersApi> get() = appComponent.ordersApiProvider
        private val authApiProvider: Provider<app.api.AuthApi> get() = appComponent.authApiProvider
        private val passengersApiProvider: Provider<app.api.PassengersApi> get() = appComponent.passengersApiProvider
        private val contextSettingsHolderProvider: Provider<app.wiring2.ContextSettingsHolder> =
            Provider { app.wiring2.ContextSettingsHolder(appComponent.context, appComponent.appSettings) }

        val verifyTokenUseCaseProvider: Provider<app.presentation.PushTokenRegistrar> = Provider {
            app.presentation.PushTokenRegistrar(
                userApiProvider.get(), appComponent.appSettings, contextSettingsHolderProvider.get(),
                app.mapping.UserProfileRepository(
                    appComponent.databaseProvider.get(), authApiProvider.get(), passengersApiProvider.get(),
                    ordersApiProvider.get(), userApiProvider.get()
                ),
                appComponent.monitorProvider.get()
            )
        }

        val ordersRouterProvider: Provider<app.observers.OrdersRouter> = Provider {
            app.observers.OrdersRouter(
                app.carselection.datepicker.DatePickerFactory(), datetime.DateAndTimeManager(),
                app.mapping.SettingsRepository(appComponent.databaseProvider.get())
            )
        }
    }

    /** Unnumbered orders: the tariff sorter and the order screen's router. */
    fun inject(factory: app.uorder.UOrderViewModelFactory) {
        factory.selectTariffUseCase = tariffs.TariffDispatcher()
        factory.uOrderRouter = app.uorder.UOrderRouter()
    }

    /** The settings under the name the currency dialog reads. */
    val preferencesProvider: Provider<AppSettings> get() = appSettingsProvider

    /** The API server's payment service (basket, payment systems, cancel). */
    val paymentApiProvider: Provider<app.api.PaymentApi> = DoubleCheck.provider(Provider {
        app.api.ApiClients(appSettings).withPathAndJsonPlainRetrofit
            .baseUrl("https://apicast.operator.example/v1/").build().create(app.api.PaymentApi::class.java)
    })
    val basketRepositoryProvider: Provider<app.mapping.BasketRepository> = DoubleCheck.provider(Provider {
        app.mapping.BasketRepository(paymentApiProvider.get(), databaseProvider.get())
    })

    fun workerComponent(): WorkerComponent = WorkerComponent(this)

    /** Objects of the background workers of the basket. */
    class WorkerComponent(val appComponent: AppComponent) {
        fun cancelPaymentUseCase() =
            app.callbacks.CancelPaymentUseCase(appComponent.basketRepositoryProvider.get(), appComponent.appSettings)

        fun closeAppUseCase() = app.callbacks.CloseAppCoroutine(
            app.callbacks.PaymentUseCaseDeps(
                appComponent.basketRepositoryProvider.get(), appComponent.appSettings, kotlinx.coroutines.Dispatchers.IO
            )
        )

        fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.DirectoriesUpdateWorker) {
            worker.obtainDirectoriesUseCase = app.order.model.ResultPair(
                appComponent.tableRepositoryProvider.get(), appComponent.settingsRepositoryProvider.get()
            )
            worker.preferenceManager = appComponent.appSettings
        }

        fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.RatesLoadWorker) {
            worker.loadRatesListUseCase = app.order.model.AppDependencies(
                appComponent.apiProvider.get(), appComponent.databaseProvider.get(), appComponent.appSettings
            )
        }

        fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.NetworkTimeOffsetWorker) {
            worker.saveDeviceTimeOffsetUseCase = app.ui.ApiPreferencesBundle(
                app.mapping.ClientHolder(
                    appComponent.apiClientsProvider.get().authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/").build()
                        .create(app.api.TimeZoneApi::class.java),
                    appComponent.monitorProvider.get()
                ),
                appComponent.appSettings
            )
        }

        fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.StationsCacheWorker) {
            worker.cacheStationsFromWebUseCase = app.wiring.Dependencies(
                appComponent.appSettings,
                app.mapping.OrderRepository2(appComponent.apiProvider.get(), appComponent.databaseProvider.get()),
                app.json.GsonHolder(appComponent.context),
                appComponent.appSettings.prefs
            )
        }

        fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.FavoriteRoutesCacheWorker) {
            worker.cacheFavoriteRoutesUseCase = appComponent.cacheFavoriteRoutesUseCaseProvider.get()
        }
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

    // The data layer: the Room database, the HTTP clients and the services and repositories on them.
    val databaseProvider: Provider<by.syvetia.railwayclient.data.db.AppDatabase> =
        DoubleCheck.provider(Provider { by.syvetia.railwayclient.data.db.AppDatabase.build(context) })
    val apiClientsProvider: Provider<app.api.ApiClients> =
        scoped(AppServiceFactory(app.api2.ApiConfig(), appSettingsProvider, 2))
    /** The route (timetable) service; ApiProvider kind 2. */
    val apiProvider: Provider<app.api.RouteApi> = scoped(app.api2.ApiProvider(ApiModule(0), apiClientsProvider, 2))
    val directoriesApiProvider: Provider<app.api.DirectoriesApi> =
        scoped(app.api2.DirectoriesPaymentSignUpApiProvider(ApiModule(0), apiClientsProvider, 0))
    internal val settingsRepositoryProvider: Provider<app.mapping.SettingsRepository> =
        DoubleCheck.provider(Provider { app.mapping.SettingsRepository(databaseProvider.get()) })
    val favoritesRepositoryProvider: Provider<app.mapping.FavoritesRepository> =
        scoped(app.api2.FavoritesProvider(ApiModule(0), databaseProvider, 0))
    val cacheRepositoryProvider: Provider<app.mapping.CacheRepository> =
        scoped(app.api2.FavoritesProvider(ApiModule(0), databaseProvider, 1))
    val tableRepositoryProvider: Provider<app.mapping.TableRepository> =
        scoped(app.api2.DatabaseApiProvider(ApiModule(0), directoriesApiProvider, databaseProvider, 1))

    // The numbered-order passenger screen (PassengersDataViewModelFactory): the use cases that need
    // neither the database nor the API.
    val globalPriceCheckProvider: Provider<GlobalPriceCheckUseCase> = Provider { GlobalPriceCheckUseCase() }
    val documentTypeProvider: Provider<DocumentTypeMapper> get() = getDocumentTypeUseCaseProvider
    val preOrderInfoProvider: Provider<PreOrderOptionsProvider> = Provider { PreOrderOptionsProvider(RouteDirectionsMapper()) }
    val passengersDataProvider: Provider<PassengersDataUseCase> = Provider { PassengersDataUseCase() }
    val issueTicketsProvider: Provider<IssueTicketsUseCase> = Provider { IssueTicketsUseCase() }

    /** The pre-order notices of the numbered order screens (PreOrderViewModelFactory). */
    fun createGetPreOrderInfoUseCase(): PreOrderOptionsProvider = preOrderInfoProvider.get()

    /** The car lists' source (app.carlist.CarSelectionViewModelFactory). */
    val fareRulesProvider: Provider<FareRules> = scoped(Provider {
        FareRules(
            ApiHolder(
                ApiClients(appSettings).withPathAndJsonPooledAuthRetrofit
                    .baseUrl("https://apicast.operator.example/v1/").build()
                    .create(CarPlacesApi::class.java)
            ),
            CarMapper()
        )
    })

    // Analytics: AmplitudeTracker (DelegatingFactory kind 0) over the one Amplitude client.
    private val amplitudeClientProvider: Provider<app.tasks.AmplitudeClient> =
        DoubleCheck.provider(Provider { app.tasks.AmplitudeClient() })
    val analyticsManagerProvider: Provider<analytics.events.AnalyticsTracker> =
        scoped(analytics.events.DelegatingFactory(amplitudeClientProvider, 0))
    val analyticsProvider: Provider<analytics.events.AnalyticsTracker> get() = analyticsManagerProvider
    val analyticsTracker: analytics.events.AnalyticsTracker get() = analyticsManagerProvider.get()

    // Location and region: LocationTracker over the fused client, NearestStationLocator over the region preferences.
    private val locationUpdatesPreferenceProvider: Provider<app.prefs.LocationUpdatesPreference> =
        scoped(ManagerProvider(CoreModule(), preferencesStorageProvider, 0))
    val regionPreferencesProvider: Provider<app.settings.region.RegionPreferences> =
        scoped(ManagerProvider(ApiModule(0), preferencesStorageProvider, 3))
    val locationTrackerProvider: Provider<app.location.LocationTracker> =
        scoped(app.di2.ServiceProvider(CoreModule(), contextProvider, locationUpdatesPreferenceProvider, 0))
    val nearestStationLocatorProvider: Provider<app.geocode.NearestStationLocator> =
        scoped(app.di2.RegionProvider(CoreModule(), contextProvider, regionPreferencesProvider, 0))

    // The notifications service (the user's notices and feedback), with the signed-in user's token.
    val notificationsApiProvider: Provider<app.api.NotificationsApi> =
        DoubleCheck.provider(Provider { accountApi(app.api.NotificationsApi::class.java) })

    // Search (the SEARCH tab and the station selection)
    private val trainNumberApiProvider: Provider<app.api.TrainNumberApi> = DoubleCheck.provider(Provider {
        app.api.ApiClients(appSettings).plainRetrofit.baseUrl("https://api.railway.example/v1/").build()
            .create(app.api.TrainNumberApi::class.java)
    })
    val stationRepositoryProvider: Provider<app.mapping.StationRepository> = DoubleCheck.provider(Provider {
        app.mapping.StationRepository(databaseProvider.get(), trainNumberApiProvider.get(), app.search2.QueryNormalizer())
    })
    val searchStationUseCaseProvider: Provider<app.search2.StationSearch> =
        unscoped(app.api2.CountriesFormProvider(di.ServiceModule(), stationRepositoryProvider, 3))
    val getNumberOfTimetableDaysUseCaseProvider: Provider<app.search.RouteSearchParams> = Provider {
        app.search.RouteSearchParams(app.mapping.SettingsRepository(databaseProvider.get()))
    }
    val dateAndTimeManagerProvider: Provider<datetime.DateAndTimeManager> = scoped(SimpleProvider(StorageModule(), 1))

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

        /** The name the timetable page asks for. */
        fun createViewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory = viewModelFactory()
    }

    // Timetable
    private fun <T> searchAuthApi(api: Class<T>): T =
        app.api.ApiClients(appSettings).authRetrofit.baseUrl("https://apicast.operator.example/v1/").build().create(api)
    val favoriteSyncProvider: Provider<callbacks.FavoriteSync> = DoubleCheck.provider(Provider {
        val database = databaseProvider.get()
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
        app.booking.DependencyBundle(app.mapping.SettingsRepository(databaseProvider.get()), dateAndTimeManagerProvider.get())
    }
    val uTypifyDatesUseCaseProvider: Provider<dates.UTypifyDatesUseCase> =
        DoubleCheck.provider(Provider { dates.UTypifyDatesUseCase(app.booking.OrderTypeResolver()) })


    val routeRepositoryProvider: Provider<app.mapping.RouteRepository2> = DoubleCheck.provider(Provider {
        app.mapping.RouteRepository2(
            databaseProvider.get(),
            app.api.ApiClients(appSettings).plainRetrofit.baseUrl("https://api.railway.example/v1/").build()
                .create(app.api.RouteApi::class.java),
            app.timetable.TimetableMapper(dateFormatterProvider.get(), app.timetable.TimetableFactory(dateFormatterProvider.get())),
            monitorProvider.get()
        )
    })
    val searchUseCaseProvider: Provider<app.search.TrainSearchUseCase> = Provider {
        app.search.TrainSearchUseCase(routeRepositoryProvider.get(), app.search.TimetableFilter())
    }

    // Account area: sign-in, profile, saved passengers, favourites.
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
            viewModel.analyticsManager = appComponent.analyticsManagerProvider.get()
        }

        fun viewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory =
            ViewModelFactoryComponent(appComponent).viewModelFactory()
    }

    // Search area: the timetable's train filter (stateless), for the filtration screen.
    val timetableFilterProvider: Provider<app.search.TimetableFilter> = Provider { app.search.TimetableFilter() }
    // Profile: logout (the push token) and the status screens.
    /** The push-token registration of the signed-in device (ProfileViewModel). */
    val pushRepositoryProvider: Provider<app.presentation.PushTokenRegistrar> get() = ordersComponent().verifyTokenUseCaseProvider
    /** The messages table holder the logout step clears the token with. */
    val messagesRepositoryProvider: Provider<app.mapping.DatabaseHolder> =
        scoped(app.api2.ApiRepositoryProvider3(ApiModule(0), databaseProvider, 0))
    val serviceModule: LogOutModule get() = LogOutModule

    /** Builds the logout step: deleting the Firebase push token. */
    object LogOutModule {
        fun provideLogOutUseCase(context: Context, settings: AppSettings, tokenSource: app.mapping.DatabaseHolder): app.auth.PushRegistrationTask =
            app.auth.FirebaseTokenTask(context, settings, tokenSource)
    }

    /** The users service with the settings (UsersBasketProvider kind 0). */
    val serviceHolderProvider: Provider<app.presentation.ServiceHolder> =
        unscoped(app.api2.UsersBasketProvider(UserInfoHolder(), userApiProvider, appSettingsProvider, 0))

    // Favourites (FavoritesViewModelFactory)
    val swapFavoriteStateUseCaseProvider: Provider<callbacks.FavoriteSync> get() = favoriteSyncProvider
    val datePickerFactoryProvider: Provider<app.carselection.datepicker.DatePickerFactory> =
        Provider { app.carselection.datepicker.DatePickerFactory() }
    /** Caches a favourite route's timetable for offline use (OrderAndScheduleProvider kind 0). */
    val cacheFavoriteRoutesUseCaseProvider: Provider<app.search.RouteTimetableLoader> = unscoped(
        app.api2.OrderAndScheduleProvider(di.ServiceModule(), routeRepositoryProvider, favoritesRepositoryProvider, dateAndTimeManagerProvider, 0)
    )
    /** Objects of the parameters seat-selection step, built for one carriage of the car selection. */
    fun parametersSeatsSelectionComponent(selection: app.api2.CarriageCarSelection): ParametersSeatsSelectionComponent =
        ParametersSeatsSelectionComponent(this, selection)

    class ParametersSeatsSelectionComponent(val appComponent: AppComponent, val selection: app.api2.CarriageCarSelection) {
        fun inject(factory: seatselection.ParametersSeatsSelectionViewModelFactory) {
            factory.carSelectionRouter = appComponent.carSelectionRouterProvider.get()
            factory.parametersSeatSelectionUseCase = carriage.CarriageSelection(
                selection.carriage, selection.car, selection.numberOfPassengersByType,
                seatselection.SeatRangeAdjuster(selection.car, selection.numberOfPassengersByType)
            )
            factory.compartmentTypeRepository = seatselection.CarriageSeatState(selection.carriage, selection.isSelected)
            factory.analyticsManager = appComponent.analyticsManagerProvider.get()
            factory.seatActionTitleProvider =
                carselection.CarSelectionTitleController(appComponent.directionNavigatorProvider.get() as carselection.DirectionNavigator)
        }
    }

    /** Objects of the seat-selection screen, built for one car of a timetable item. */
    fun plus(carInfo: app.api2.CarBookingInfo): SeatSelectionComponent = SeatSelectionComponent(this, carInfo)

    class SeatSelectionComponent(val appComponent: AppComponent, val carInfo: app.api2.CarBookingInfo) {
        fun inject(factory: seatselection.SeatSelectionViewModelFactory) {
            factory.carSelectionRouter = appComponent.carSelectionRouterProvider.get()
            factory.carriageInfoUseCase = carriage.CarriageGraphicRequest(
                appComponent.apiClientsProvider.get().plainRetrofit.baseUrl("https://api.railway.example/v1/").build()
                    .create(app.api.CarriageApi::class.java),
                carInfo.car, carInfo.carType, carInfo.timetableItem, carInfo.numberOfPassengersByType
            )
            factory.seatsSelectionTypesUseCase = carriage.PassengerSelectionState(
                app.timetable.SeatsParser(), carInfo.numberOfPassengersByType, carInfo.isSelected
            )
        }
    }

    /** The countries tickets may be sold for, by code, from the directory table (numbered passenger screen). */
    val availableCountriesProvider: Provider<app.sorting.GetAvailableCountriesUseCase> =
        Provider { app.sorting.GetAvailableCountriesUseCase(databaseProvider.get().availableCountryDaoBase()) }

    /** The list/scheme seat-selection view model for one carriage of the car selection. */
    fun seatsSelectionViewModel(
        bundler: app.selvodor.CarSelectionData,
        carriage: by.syvetia.railwayclient.domain.model.Carriage,
        selectable: Boolean,
        carriageGraphic: by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO?
    ): seatselection.SeatsSelectionViewModel {
        val car = bundler.getCar()
        val passengers = bundler.getNumberOfPassengersByType()
        return seatselection.SeatsSelectionViewModel(
            carSelectionRouterProvider.get(),
            app.booking.SeatSelection(car, passengers, seatselection.SeatRangeAdjuster(car, passengers)),
            seatselection.CarriageSeatState(carriage, selectable),
            carselection.CarSelectionTitleController(directionNavigatorProvider.get() as carselection.DirectionNavigator),
            bundler, selectable, carriageGraphic, car
        )
    }

    /** The push-token check the car selection runs when it opens (the orders component's use case). */
    val verifyTokenUseCaseProvider: Provider<app.presentation.PushTokenRegistrar> get() = ordersComponent().verifyTokenUseCaseProvider

    /** Keeps the passenger counters of the car selection within the trip's limits. */
    val passengerCountAdjusterProvider: Provider<app.pricing.PassengerCountAdjuster> =
        Provider { app.pricing.PassengerCountAdjuster(settingsRepositoryProvider.get()) }

    /** The car selection's passenger counters use case, under the factory's name. */
    val selectNumberOfPassengersUseCaseProvider: Provider<app.pricing.PassengerCountAdjuster> get() = passengerCountAdjusterProvider

    /** The document types by code, for the numbered passenger screen. */
    val documentsProvider: Provider<app.documents.GetDocumentsUseCase> = Provider {
        app.documents.GetDocumentsUseCase(app.documents.DocumentTypesRepository(app.mapping.RouteRepository(databaseProvider.get())))
    }
    // Messages: reading them (messages screen) and storing received ones (push, trip reminders).
    val messagesDatabaseHolderProvider: Provider<app.mapping.DatabaseHolder> =
        DoubleCheck.provider(Provider { app.mapping.DatabaseHolder(databaseProvider.get()) })
    val loadMessagesUseCaseProvider: Provider<app.wiring2.UseCaseHolder> =
        unscoped(app.api2.CountriesFormProvider(di.ServiceModule(), messagesDatabaseHolderProvider, 2))
    val dataSourceHolder: app.wiring2.DataSourceHolder
        get() = app.wiring2.DataSourceHolder(messagesDatabaseHolderProvider.get())
    val contextSettingsHolder: app.wiring2.ContextSettingsHolder
        get() = app.wiring2.ContextSettingsHolder(context, appSettings)

    fun inject(worker: by.syvetia.railwayclient.infrastructure.workers.CheckProfileLocaleWorker) {
        // The update is the signed-in user's: the service goes through the client that sends the session token.
        worker.verifyTokenUseCase = app.presentation.UserProfileLoader(
            apiClientsProvider.get().authRetrofit.baseUrl("https://apicast.operator.example/v1/").build()
                .create(app.api.UserApi::class.java), appSettings
        )
    }

    // Unnumbered orders: the order service, the downloaded documents and the repository over both.
    val orderApiProvider: Provider<app.api.OrderApi> = DoubleCheck.provider(Provider {
        app.api.ApiClients(appSettings).withPathAndJsonPooledAuthRetrofit.baseUrl("https://apicast.operator.example/v1/").build()
            .create(app.api.OrderApi::class.java)
    })
    val ticketPdfStorageProvider: Provider<app.ticket2.TicketPdfStorage> =
        DoubleCheck.provider(Provider { app.ticket2.TicketPdfStorage(context, appSettings) })
    val unnumberedOrderRepositoryProvider: Provider<app.mapping.UnnumberedOrderRepository> = DoubleCheck.provider(Provider {
        app.mapping.UnnumberedOrderRepository(
            orderApiProvider.get(), databaseProvider.get(), monitorProvider.get(), ticketPdfStorageProvider.get()
        )
    })

    // Numbered orders: the repository over the orders service, the database and the documents.
    val orderRepositoryProvider: Provider<app.mapping.OrderRepository> = DoubleCheck.provider(Provider {
        app.mapping.OrderRepository(
            ordersApiProvider.get(), databaseProvider.get(), monitorProvider.get(), ticketPdfStorageProvider.get()
        )
    })
    /** The CMS service of news and promotions; ApiServiceProvider kind 0. */
    val helpPromotionsApiProvider: Provider<app.api.HelpPromotionsApi> =
        unscoped(app.api2.ApiServiceProvider(ApiModule(0), apiClientsProvider, 0))

    /** The feedback screen's notifications service holder. */
    internal val sessionStoreProvider: Provider<app.geocode.ApiHolder> =
        Provider { app.geocode.ApiHolder(notificationsApiProvider.get()) }

    /** Tells a timetable item's unnumbered order type (the unnumbered-info dialog's view model). */
    val orderTypeUseCaseProvider: Provider<app.booking.OrderTypeResolver> = Provider { app.booking.OrderTypeResolver() }

    /** Places numbered orders (signed in, L0/L3 or guest) through the orders repository. */
    val placeOrdersProvider: Provider<app.booking.PlaceOrdersUseCase> = Provider {
        app.booking.PlaceOrdersUseCase(
            app.booking.OrderViewModel(
                app.booking.OrderPlacer(
                    orderRepositoryProvider.get(),
                    app.timetable.PassengerListBuilder(app.booking.PassengerFilter()),
                    appSettings,
                    app.timetable.ErrorConverterHolder(
                        app.timetable.ErrorResponseConverter, settingsRepositoryProvider.get()
                    )
                ),
                app.timetable.OrderDataFactory()
            )
        )
    }

    // The train search by number and the train route screen.
    /** The train search's station repository and trains converter. */
    val searchDependenciesProvider: Provider<app.search2.SearchDependencies> =
        Provider { app.search2.SearchDependencies(stationRepositoryProvider.get(), app.timetable.TrainsConverter()) }
    /** The analytics tracker, under the name the train screens ask for it by. */
    val settingsProvider: Provider<analytics.events.AnalyticsTracker> get() = analyticsManagerProvider
    /** The favourites sync, under the name the train route screen asks for it by. */
    val stationsProvider: Provider<callbacks.FavoriteSync> get() = favoriteSyncProvider
    private val trainRouteApiProvider: Provider<app.api.TrainRouteApi> =
        unscoped(app.api2.ApiServiceProvider(ApiModule(0), apiClientsProvider, 2))
    /** The train route (stops) source. */
    val routeProvider: Provider<route.TrainRouteRepository> =
        DoubleCheck.provider(Provider { route.TrainRouteRepository(trainRouteApiProvider.get()) })

    /** The CMS repository behind the passenger guide (GuideViewModelFactory, AppServiceFactory kind 7). */
    val screenNavigationStorageProvider: Provider<app.mapping.PaymentRepository> = DoubleCheck.provider(Provider {
        app.mapping.PaymentRepository(helpPromotionsApiProvider.get(), databaseProvider.get(), monitorProvider.get())
    })

    // The unnumbered passenger screen (app.passengers2.PassengersViewModelFactory).
    /** The basket of orders waiting for payment (OrderPresenterFactory kind 0). */
    val basketServiceProvider: Provider<app.basket2.BasketService> = scoped(
        app.factory2.OrderPresenterFactory(
            ApiModule(0),
            Provider {
                app.callbacks.BasketDependencies(
                    basketRepositoryProvider.get(), orderRepositoryProvider.get(),
                    unnumberedOrderRepositoryProvider.get(), appSettings
                )
            },
            Provider { app.callbacks.StoreHolder(orderRepositoryProvider.get(), unnumberedOrderRepositoryProvider.get()) },
            Provider { app.callbacks.BasketApiHolder(basketRepositoryProvider.get()) },
            Provider { app.callbacks.BasketHolder(basketRepositoryProvider.get()) },
            appSettingsProvider, 0
        )
    )
    /** The basket service, as the passenger-count limits (UsersBasketProvider kind 1) read it. */
    val usersBasketProvider: Provider<app.basket2.BasketService> get() = basketServiceProvider
    /** The settings repository, as the passenger-count limits read it. */
    val configProvider: Provider<app.mapping.SettingsRepository> get() = settingsRepositoryProvider
    val passengersDataUseCaseProvider: Provider<app.mapping2.ItemAppender> = Provider { app.mapping2.ItemAppender }
    val getDocumentsUseCaseProvider: Provider<app.documents.DocumentTypesRepository> = Provider {
        app.documents.DocumentTypesRepository(app.mapping.RouteRepository(databaseProvider.get()))
    }
    /** Prices an unnumbered order: the order splitter and the fare calculator. */
    val fareCalculatorProvider: Provider<app.timetable.FareCalculator> =
        Provider { app.timetable.FareCalculator(app.timetable.BaggagePriceResolver(), app.timetable.ParametersConverter()) }
    val calculatePriceUseCaseProvider: Provider<app.booking.DataSourceBundle> =
        Provider { app.booking.DataSourceBundle(app.timetable.PassengerOrderBuilder(), fareCalculatorProvider.get()) }
    /** Validates, splits and places unnumbered orders (POST /v1/unnumbered/orders/auth). */
    val placeOrdersUseCaseProvider: Provider<app.booking.PlaceOrderParams> = Provider {
        app.booking.PlaceOrderParams(
            app.booking.ChildTicketValidator(
                app.booking.ValidationContext(app.booking.DateFormatHolder(), settingsRepositoryProvider.get())
            ),
            app.timetable.PassengerOrderBuilder(),
            app.booking.UnnumberedOrderPlacer(
                unnumberedOrderRepositoryProvider.get(), fareCalculatorProvider.get(),
                app.timetable.ErrorConverterHolder(app.timetable.ErrorResponseConverter, settingsRepositoryProvider.get())
            )
        )
    }
    val ticketAgesUseCaseProvider: Provider<app.pricing.ConfigHolder> =
        Provider { app.pricing.ConfigHolder(settingsRepositoryProvider.get()) }
    val ticketAdditionalTimeUseCaseProvider: Provider<ticket.TicketTimeProvider> =
        Provider { ticket.TicketTimeProvider(settingsRepositoryProvider.get()) }
    val isDocumentRequiredUseCaseProvider: Provider<app.documents.IsDocumentRequiredUseCase> =
        Provider { app.documents.IsDocumentRequiredUseCase() }
    val filterPrivilegesUseCaseProvider: Provider<app.privileges.FilterPrivilegesUseCase> =
        Provider { app.privileges.FilterPrivilegesUseCase() }
    /** The route search repository, as the unnumbered passenger screen names it. */
    val timetableRepositoryProvider: Provider<app.mapping.RouteRepository2> get() = routeRepositoryProvider
    /** The view-model factory component, as the timetable page names it. */
    fun createViewModelComponent(): ViewModelFactoryComponent = viewModelFactoryComponent()
    /** The currency view model's second and third dependencies, as the timetable page names them. */
    val repositoryProvider: Provider<analytics.events.AnalyticsTracker> get() = analyticsManagerProvider
    val interactorProvider: Provider<app.mapping.CacheRepository> get() = cacheRepositoryProvider

    /** Applies the chosen tariff of an unnumbered order (the parameters screen). */
    val selectTariffUseCaseProvider: Provider<tariffs.SelectTariffUseCase> = Provider { tariffs.TariffDispatcher() }

    /** Returns and electronic registration of numbered orders (the order details' actions). */
    val orderActionsApiProvider: Provider<app.api.OrderActionsApi> =
        DoubleCheck.provider(Provider { accountApi(app.api.OrderActionsApi::class.java) })

    // Station board and transfers (the station timetable, routes with transfers, transfer details)
    /** The station timetable's request client and converter. */
    val getPelneTroUseCaseProvider: Provider<app.search.RouteDependencies> = Provider {
        app.search.RouteDependencies(routeRepositoryProvider.get(), app.timetable.StationInfoConverter())
    }
    val pelneTroDirectionsUseCaseProvider: Provider<app.search.PelneTroDirectionsUseCase> =
        Provider { app.search.PelneTroDirectionsUseCase() }
    /** The search of routes with transfers (the route service's refs and routes). */
    val routesRepositoryProvider: Provider<app.obrorel.TransfersInteractor> = DoubleCheck.provider(Provider {
        app.obrorel.TransfersInteractor(
            app.api.ApiClients(appSettings).plainRetrofit.baseUrl("https://api.railway.example/v1/").build()
                .create(app.api.RouteMultiApi::class.java),
            app.timetable.TimetableMapper2(dateFormatterProvider.get())
        )
    })
    /** The transfer details view model factory (per route with transfers and order type). */
    fun viewModelFactory(): app.timetable.actions.TransferTimetableViewModelFactory =
        app.timetable.actions.TransferTimetableViewModelFactory(this)

    // The passenger form's formatters (the add/edit passenger screen's phone and document number fields)
    /** The phone formatter chain (a "+", +375 numbers grouped and cut to length) in its holder. */
    val validatePhoneUseCaseProvider: Provider<app.phone.PhoneFormatterHolder> = unscoped(
        app.api2.PhoneParametersProvider(di.ServiceModule(), unscoped<Any>(MessagesProvider(di.ServiceModule(), 2)), 1)
    )
    /** The document number formatters, by document type code. */
    val documentFormattersProvider: Provider<app.format.DocumentFormatters> =
        unscoped(app.api2.TripleServiceProvider(di.ServiceModule(), 2))
}
