/*
 * Creates seat selection view models for one car. Each create call packs the constructor arguments
 * into a CarBookingInfo and fills the three injected fields from a component built with it. It
 * then calls the requested class's constructor reflectively with those fields and widthPixels.
 */
package seatselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

import javax.inject.Inject

import app.api2.CarBookingInfo
import carriage.CarriageGraphicRequest
import carriage.PassengerSelectionState
import app.carselection.PassengerType
import app.catalog.CarType
import app.carselection.routing.CarSelectionRouter

class SeatSelectionViewModelFactory(
    private val car: Car,
    private val carType: CarType,
    private val timetableItem: TimetableItem,
    private val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
    private val seatSelectionAvailable: Boolean,
    private val widthPixels: SeatRange,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * These lateinit fields are set only by the inject call in create. Reading them before that
     * call throws.
     */
    @Inject
    lateinit var carSelectionRouter: CarSelectionRouter

    @Inject
    lateinit var carriageInfoUseCase: CarriageGraphicRequest

    @Inject
    lateinit var seatsSelectionTypesUseCase: PassengerSelectionState

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appComponent = Application.appComponent
        val carInfo = CarBookingInfo(
            car,
            carType,
            timetableItem,
            numberOfPassengersByType,
            seatSelectionAvailable,
        )
        // Fills the injected fields from a component built for this car.
        appComponent.plus(carInfo).inject(this)

        // The requested class needs a public constructor taking exactly these four types in this
        // order. Otherwise getConstructor throws NoSuchMethodException. Each call builds a new
        // instance with the fields injected during that same call.
        return modelClass
            .getConstructor(
                CarSelectionRouter::class.java,
                CarriageGraphicRequest::class.java,
                PassengerSelectionState::class.java,
                SeatRange::class.java,
            ).newInstance(
                carSelectionRouter,
                carriageInfoUseCase,
                seatsSelectionTypesUseCase,
                widthPixels,
            )
    }
}
