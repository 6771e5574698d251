/*
 * Builds PassengersDataViewModel for a ViewModelProvider. create reads each dependency from the
 * application's Dagger component, stores it in a lateinit field, then passes the fields in
 * constructor order to the view model. The fields are set only inside create, so reading one
 * before the first create throws UninitializedPropertyAccessException.
 */
package app.fare

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.GetPreOrderInfoUseCase
import app.booking.PlaceOrdersUseCase
import app.di.AppComponent
import app.documents.GetDocumentTypeUseCase
import app.documents.GetDocumentsUseCase
import app.mapping2.PassengersDataUseCase
import app.sorting.GetAvailableCountriesUseCase
import app.sorting.GlobalPriceCheckUseCase
import analytics.events.AnalyticsManager
import by.syvetia.railwayclient.Application
import dagger.internal.DoubleCheck
import factories.NavigationProviderFactory
import modules.NavigationModule
import preferences.AppSettings as PreferenceManager
import ticket.IssueTicketsUseCase

class PassengersDataViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each create overwrites these, so they hold the objects of the latest call.
     */
    lateinit var passengersDataRouter: PassengerNavigator
    lateinit var preferenceManager: PreferenceManager
    lateinit var getAvailableCountriesUseCase: GetAvailableCountriesUseCase
    lateinit var globalPriceCheckUseCase: GlobalPriceCheckUseCase
    lateinit var getDocumentsUseCase: GetDocumentsUseCase
    lateinit var getDocumentTypeUseCase: GetDocumentTypeUseCase
    lateinit var placeOrdersUseCase: PlaceOrdersUseCase
    lateinit var getPreOrderInfoUseCase: GetPreOrderInfoUseCase
    lateinit var passengersDataUseCase: PassengersDataUseCase
    lateinit var issueTicketsForOnePassengerUseCase: IssueTicketsUseCase
    lateinit var analyticsManager: AnalyticsManager

    /**
     * modelClass is not consulted: any requested class gets a PassengersDataViewModel, cast
     * unchecked to T; Application.appComponent must be an AppComponent or the cast throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (Application.appComponent as AppComponent).run {
                // The router is built here instead of taken from the component; the DoubleCheck
                // wrapper is new on each call, so its caching of the first get lasts only for this
                // line, and the result must be a PassengerNavigator or the cast throws.
                passengersDataRouter = DoubleCheck.provider(NavigationProviderFactory(NavigationModule(4), 1)).get() as PassengerNavigator
                preferenceManager = appSettingsProvider.get()
                getAvailableCountriesUseCase = availableCountriesProvider.get()
                globalPriceCheckUseCase = globalPriceCheckProvider.get()
                getDocumentsUseCase = documentsProvider.get()
                getDocumentTypeUseCase = documentTypeProvider.get()
                placeOrdersUseCase = placeOrdersProvider.get()
                getPreOrderInfoUseCase = preOrderInfoProvider.get()
                passengersDataUseCase = passengersDataProvider.get()
                issueTicketsForOnePassengerUseCase = issueTicketsProvider.get()
                analyticsManager = analyticsManagerProvider.get()

                // The view model subscribes to the countries and documents use cases in its init,
                // so both loads start here.
                PassengersDataViewModel(
                    passengersDataRouter,
                    preferenceManager,
                    getAvailableCountriesUseCase,
                    globalPriceCheckUseCase,
                    getDocumentsUseCase,
                    getDocumentTypeUseCase,
                    placeOrdersUseCase,
                    getPreOrderInfoUseCase,
                    passengersDataUseCase,
                    issueTicketsForOnePassengerUseCase,
                    analyticsManager
                                )
            } as T

}
