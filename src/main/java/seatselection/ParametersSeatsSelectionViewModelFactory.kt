/*
 * Builds the parameters seat-selection view model for one carriage. create wraps the carriage, the
 * selection flag and the passenger data in a CarriageCarSelection. It has the app component's
 * subcomponent inject the five fields below, then passes those fields to the view model's
 * constructor.
 */
package seatselection
import app.selvodor.*

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Carriage
import analytics.events.AnalyticsTracker
import carriage.CarriageSelection
import carselection.CarSelectionTitleController
import app.api2.CarriageCarSelection
import app.carselection.routing.CarSelectionRouter
import app.selvodor.CarSelectionData
import javax.inject.Inject

class ParametersSeatsSelectionViewModelFactory(
    private val bundler: CarSelectionData,
    private val carriage: Carriage,
    private val isSelectionEnabled: Boolean
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * These are set only by the inject call inside create; reading one before that call throws,
     * since lateinit fields start unset.
     */
    @Inject lateinit var carSelectionRouter: CarSelectionRouter
    @Inject lateinit var parametersSeatSelectionUseCase:CarriageSelection
    @Inject lateinit var compartmentTypeRepository: CarriageSeatState
    @Inject lateinit var analyticsManager: AnalyticsTracker
    @Inject lateinit var seatActionTitleProvider: CarSelectionTitleController

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val injector = Application.appComponent
        val passengerCar = CarriageCarSelection(carriage, isSelectionEnabled,
            bundler.car, bundler.numberOfPassengersByType)
        // This must run before the constructor call below, which reads every injected field; each
        // create builds its subcomponent from the current passengerCar.
        injector.parametersSeatsSelectionComponent(passengerCar).inject(this)
        return ParametersSeatsSelectionViewModel(
            carSelectionRouter,
            parametersSeatSelectionUseCase,
            compartmentTypeRepository,
            analyticsManager,
            seatActionTitleProvider
        ) as T
    }
}
