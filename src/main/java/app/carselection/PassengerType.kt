/*
 * Defines the three passenger kinds a counter row can show. Each has a header string, a fare
 * string and a flag for whether it takes a seat. Each constant builds its hint and description
 * from TicketAges. ADULT uses the passenger maximum and the children's ticket age. CHILD_WITH_SEAT
 * uses the children's age for both. CHILD_WITHOUT_SEAT has no hint argument and uses the
 * free-ticket age for its description. PassengerAdapter shows headerResId as the row name and
 * calls both methods when binding.
 */
package app.carselection

import android.content.Context
import androidx.annotation.StringRes
import by.syvetia.railwayclient.presentation.carselection.passengers.TicketAges
import by.rw.client.R

enum class PassengerType constructor(
    @StringRes val headerResId: Int,
    @StringRes val fareResId: Int,
    val hasSeat: Boolean
) {

    ADULT(R.string.adult_header, R.string.fare_adult, true) {
        override fun getHint(context: Context, ticketAges: TicketAges): String {
            return context.getString(R.string.adult_hint, ticketAges.maxNumberOfPassengers)
        }

        override fun getDescription(
            context: Context,
            ticketAges: TicketAges
        ): String {
            return context.getString(R.string.adult_description, ticketAges.childrenTicketAge)
        }
    },
    CHILD_WITH_SEAT(
        R.string.child_with_seat_header,
        R.string.fare_child_with_seat,
        true
    ) {
        override fun getHint(context: Context, ticketAges: TicketAges): String {
            return context.getString(R.string.child_with_seat_hint, ticketAges.childrenTicketAge)
        }

        override fun getDescription(
            context: Context,
            ticketAges: TicketAges
        ): String {
            return context.getString(
                R.string.child_with_seat_description,
                ticketAges.childrenTicketAge
            )
        }
    },
    CHILD_WITHOUT_SEAT(
        R.string.child_without_seat_header,
        R.string.fare_child_without_seat,
        false
    ) {
        override fun getHint(context: Context, ticketAges: TicketAges): String {
            return context.getString(R.string.child_without_seat_hint)
        }

        override fun getDescription(
            context: Context,
            ticketAges: TicketAges
        ): String {
            return context.getString(
                R.string.child_without_seat_description,
                ticketAges.freeTicketAge
            )
        }
    };

    /**
     * Abstract, so each constant must supply both texts; a new constant has to implement getHint
     * and getDescription.
     */
    abstract fun getHint(context: Context, ticketAges: TicketAges): String
    abstract fun getDescription(context: Context, ticketAges: TicketAges): String
}
