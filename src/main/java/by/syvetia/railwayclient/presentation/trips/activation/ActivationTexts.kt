package by.syvetia.railwayclient.presentation.trips.activation

import app.catalog.TrainType
import by.syvetia.railwayclient.domain.enums.orders.TariffType
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered

/** The train type's name in the app's language. */
internal fun TrainType.title(): String = typeName()

/** The route the train runs ("from – to" as the timetable names it). */
internal val TimetableItem.routeName: String get() = trainName

/** The passenger's phone number, if one was given. */
internal val DetailedUnnumbered.Passenger.phone: String? get() = phoneNumber

/** The passenger's tariff. */
internal val DetailedUnnumbered.Passenger.tariff: TariffType get() = tariffType
