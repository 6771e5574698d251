/*
 * Builds view models for the passenger flow by collecting thirteen dependencies and passing them
 * to the model class's public constructor through reflection. Two dependencies are built here from
 * a new ApiModule; the rest come from providers on the application's AppComponent. Each create
 * call refills every field, so the fields hold only the values from the last call.
 */
package app.passengers2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.di.AppComponent
import app.documents.DocumentTypeMapper
import app.documents.DocumentTypesRepository
import app.documents.IsDocumentRequiredUseCase
import app.api2.UsersBasketProvider
import app.db.migrations.ApiModule
import app.booking.DataSourceBundle
import app.booking.PlaceOrderParams
import app.passengersdata.SeatsLayout
import preferences.TypedPreferences
import app.privileges.FilterPrivilegesUseCase
import app.factory2.ServiceProviderFactory
import app.mapping.RouteRepository2
import app.pricing.ConfigHolder
import app.tickets.ConfigHolderTicketFilter
import ticket.TicketTimeProvider
import by.syvetia.railwayclient.Application
import dagger.internal.DoubleCheck

class PassengersViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * These fields are filled only inside create, so reading one before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: PassengersRouter
    private lateinit var uSelectNumberOfPassengersUseCase: ConfigHolderTicketFilter
    private lateinit var uPassengersDataUseCase: SeatsLayout
    private lateinit var getDocumentsUseCase: DocumentTypesRepository
    private lateinit var getDocumentTypeUseCase: DocumentTypeMapper
    private lateinit var uPlaceOrdersUseCase: PlaceOrderParams
    private lateinit var uCalculatePriceUseCase: DataSourceBundle
    private lateinit var getUTicketAgesUseCase: ConfigHolder
    private lateinit var getTicketAdditionalTimeUseCase: TicketTimeProvider
    private lateinit var isDocumentRequiredUseCase: IsDocumentRequiredUseCase
    private lateinit var filterPrivilegesUseCase: FilterPrivilegesUseCase
    private lateinit var preferencesStorage: TypedPreferences
    private lateinit var timetableRepository: RouteRepository2
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Fails with ClassCastException if the application component is not an AppComponent.
        val component = (Application.appComponent as AppComponent)

        // One module instance feeds both of the dependencies built locally below.
        val apiModule = ApiModule(8)

        // Each DoubleCheck is new for this call, so its caching lasts only for this single get;
        // the cast fails if the factory yields another type.
        router = DoubleCheck.provider(ServiceProviderFactory(apiModule, 2)).get() as PassengersRouter
        uSelectNumberOfPassengersUseCase = DoubleCheck.provider(
            UsersBasketProvider(apiModule, component.usersBasketProvider, component.configProvider, 1),
        ).get() as ConfigHolderTicketFilter
        // Each provider is asked once per create; whether it returns a shared instance depends on
        // its scoping in the component.
        uPassengersDataUseCase = component.passengersDataUseCaseProvider.get()
        getDocumentsUseCase = component.getDocumentsUseCaseProvider.get()
        getDocumentTypeUseCase = component.getDocumentTypeUseCaseProvider.get()
        uPlaceOrdersUseCase = component.placeOrdersUseCaseProvider.get()
        uCalculatePriceUseCase = component.calculatePriceUseCaseProvider.get()
        getUTicketAgesUseCase = component.ticketAgesUseCaseProvider.get()
        getTicketAdditionalTimeUseCase = component.ticketAdditionalTimeUseCaseProvider.get()
        isDocumentRequiredUseCase = component.isDocumentRequiredUseCaseProvider.get()
        filterPrivilegesUseCase = component.filterPrivilegesUseCaseProvider.get()
        preferencesStorage = component.preferencesStorageProvider.get()
        timetableRepository = component.timetableRepositoryProvider.get()
        // The parameter types must match the constructor exactly and in this order; otherwise
        // getConstructor throws NoSuchMethodException.
        val constructor = modelClass.getConstructor(
            PassengersRouter::class.java,
            ConfigHolderTicketFilter::class.java,
            SeatsLayout::class.java,
            DocumentTypesRepository::class.java,
            DocumentTypeMapper::class.java,
            PlaceOrderParams::class.java,
            DataSourceBundle::class.java,
            ConfigHolder::class.java,
            TicketTimeProvider::class.java,
            IsDocumentRequiredUseCase::class.java,
            FilterPrivilegesUseCase::class.java,
            RouteRepository2::class.java,
            TypedPreferences::class.java,
        )
        // The arguments follow the type list above, so timetableRepository comes before
        // preferencesStorage despite the field order; swapping them would mismatch the
        // RouteRepository2 and TypedPreferences slots.
        return constructor.newInstance(
            router,
            uSelectNumberOfPassengersUseCase,
            uPassengersDataUseCase,
            getDocumentsUseCase,
            getDocumentTypeUseCase,
            uPlaceOrdersUseCase,
            uCalculatePriceUseCase,
            getUTicketAgesUseCase,
            getTicketAdditionalTimeUseCase,
            isDocumentRequiredUseCase,
            filterPrivilegesUseCase,
            timetableRepository,
            preferencesStorage,
        )
    }
}
