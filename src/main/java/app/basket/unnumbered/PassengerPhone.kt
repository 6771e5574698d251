package app.basket.unnumbered

import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered

/** The passenger's phone number, as the basket rows read it. */
val DetailedUnnumbered.Passenger.phone: String?
    get() = phoneNumber
