package app.passengers2

import app.booking.DataSourceBundle
import app.timetable.FareCalculator
import app.timetable.PassengerOrderBuilder

/** Splits the order parameters into the tickets to price. */
val DataSourceBundle.ticketsProvider: PassengerOrderBuilder get() = primary

/** Prices one ticket of a tariff. */
val DataSourceBundle.priceCalculator: FareCalculator get() = secondary

/** The passengers list screen's requirement for this way of placing the order. */
val OrderPlacementMethod.classification: by.syvetia.railwayclient.presentation.profile.passengers.PassengersClassification
    get() = when (this) {
        OrderPlacementMethod.BY_DOCUMENT -> by.syvetia.railwayclient.presentation.profile.passengers.PassengersClassification.DOCUMENT_REQUIRED
        OrderPlacementMethod.BY_PHONE -> by.syvetia.railwayclient.presentation.profile.passengers.PassengersClassification.PHONE_REQUIRED
    }

/**
 * The privilege chosen for preferential passengers, as the order actions read it (an extension, so
 * it doesn't shadow a caller's own `privilege` inside `viewModel.run { }`).
 */
val PassengersViewModel.privilege: androidx.lifecycle.MutableLiveData<by.syvetia.railwayclient.domain.model.entities.timetable.Privilege>
    get() = selectedPrivilege
