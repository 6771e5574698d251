/*
 * Mutable holder pairing a ticket with its passengers; the ticket starts from -1 numbers and zero
 * amounts, and the passenger list starts empty.
 */
package app.orderstate

import app.codes.ToggleKind
import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import app.status.PaymentStatus
import app.ticket.Passenger
import app.ticket.Ticket
import java.math.BigDecimal

class SearchState {
    @JvmField
    var searchRequest: Ticket =
        Ticket(-1, -1, PaymentStatus.B, null, BigDecimal.ZERO, BigDecimal.ZERO, "", ToggleKind.R, PassengerCategory.FULL, "", null, null)
    @JvmField
    var items: List<Passenger> = emptyList()
}
