package app.carlist

import android.os.Bundle
import app.carselection.CarSelectionViewModel as PassengersViewModel
import app.catalog.CarType
import app.mapping.SettingsRepository
import app.pricing.AgeRangeResolver
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.carselection.passengers.TicketAges
import app.selvodor.CarSelection
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.cars.CarSelectionFragment
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengersFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import carlist.CarSelectionViewModel

/** The adapter's passenger counts, set by the shared counts' observer (DispatchingObserver kind 2). */
internal fun NumberOfPassengersByTypeProperty(adapter: CarsAdapter) = adapter::passengerCounts

/** The adapter's counts; setting them redraws the header that shows them (the adapter's own property doesn't notify). */
internal var CarsAdapter.passengerCounts: Map<app.carselection.PassengerType, by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers>
    get() = numberOfPassengersByType
    set(value) {
        numberOfPassengersByType = value
        notifyItemChanged(0)
    }

/**
 * A car was picked: its seats are chosen next, for the current passenger counts, in the order's
 * main container.
 */
internal class CarSelectedLambda(
    private val fragment: CarSelectionFragment,
    private val passengersModel: PassengersViewModel,
    private val model: CarSelectionViewModel,
    private val args: Bundle,
    private val carType: CarType
) : (Car) -> Unit {
    override fun invoke(car: Car) {
        val selection = CarSelection.fromBundle(args) as CarSelection
        passengersModel.passengersLiveData.value?.let(selection::withPassengers)
        selection.withCar(car)
        selection.withCarType(carType)
        model.router.addFragment(
            fragment.requireActivity().supportFragmentManager,
            R.id.main_fragment_container,
            SeatsSelectionContainer().apply { arguments = selection.bundle },
            "SEATS_SELECTION_TAG"
        )
    }
}

/** Shows a car's hint text. */
internal class ShowMessageDialogLambda(private val fragment: CarSelectionFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        InfoDialog().apply { info = message }.showInfo(fragment.childFragmentManager)
    }
}

/**
 * The list header's "number of passengers": opens the count screen when the header offers it,
 * otherwise tells that the number can't be changed here.
 */
internal class ShowAvailabilityLambda(
    private val fragment: CarSelectionFragment,
    private val model: CarSelectionViewModel,
    private val args: Bundle
) : (Boolean) -> Unit {
    override fun invoke(isTitleVisible: Boolean) {
        if (isTitleVisible) {
            model.router.addFragment(
                fragment.requireActivity().supportFragmentManager,
                R.id.main_fragment_container,
                NumberOfPassengersFragment().apply {
                    arguments = Bundle(args).apply { putParcelable("TICKET_AGES", ticketAges()) }
                },
                "NUMBER_OF_PASSENGERS_TAG"
            )
        } else {
            model.dismissEvent.call()
        }
    }
}

/** Opens the travel rules (guide) from a car with places for bicycles. */
internal class ShowGuideOnClickLambda(
    private val fragment: CarSelectionFragment,
    private val model: CarSelectionViewModel
) : () -> Unit {
    override fun invoke() {
        model.guideRouter.showGuide(fragment.childFragmentManager, false)
    }
}

/**
 * The count screen's limits: the children's and free ticket ages (the parameters' defaults, as
 * AgeRangeResolver gives them for no known country) and the most passengers per order.
 */
internal fun ticketAges(): TicketAges {
    val settings = Application.appComponent.settingsRepositoryProvider.get()
    val (childrenAge, freeAge) = AgeRangeResolver(settings).resolveAgeRange(emptyMap(), "")
    return TicketAges(
        childrenAge ?: 0,
        freeAge ?: 0,
        settings.readIntSetting(SettingsRepository.SettingKey.TICKET_PASSENGER_COUNT)
    )
}
