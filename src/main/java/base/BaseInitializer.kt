package base

import android.content.Context
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters

/**
 * Describes the seats chosen for a ticket. Seat labels are shown without their gender letters and
 * leading zeros, as the seat selection shows them.
 */
open class BaseInitializer {

    /**
     * The chosen seats of [freeSeats] (indices numFrom..numTo of [seatsParameters]): one "Seat N"
     * per seat, or "Seats N-M" when more seats were chosen than [seatedPassengers] (the system then
     * picks the seats within the range). Null when no seats were chosen.
     */
    fun createPlacesText(
        seatedPassengers: Int,
        freeSeats: List<String>,
        seatsParameters: SeatsParameters,
        context: Context
    ): String? {
        val from = seatsParameters.numFrom ?: return null
        val to = seatsParameters.numTo ?: return null
        if (from !in freeSeats.indices || to !in freeSeats.indices || from > to) return null
        val seats = freeSeats.subList(from, to + 1).map { it.replace(SEAT_LETTERS, "").trimStart('0') }
        return if (seats.size > seatedPassengers) {
            context.getString(R.string.pattern_seats_range, seats.first(), seats.last())
        } else {
            seats.joinToString(", ") { context.getString(R.string.pattern_seat_no, it) }
        }
    }

    companion object {
        private val SEAT_LETTERS = "[МЖСЦ]".toRegex()
    }
}
