package app.booking

import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.domain.model.entities.Car

/** The car's tariff type abbreviation, as the order request names it. */
val Car.tariffTypeAbbr: String get() = tariff_typeAbbr

/**
 * A saved passenger holds no e-mail address of its own, so the order request sends none per
 * passenger (the order's e-mail is the user's or the guest's).
 */
val PassengerItem.email: String? get() = null
