/*
 * Renders one ticket row as a single multi-line text. It holds one line per passenger (last name,
 * then first name), followed by the seat, tariff, cost with currency, and registration text. The
 * holder's binding must be a TicketInfoBinding, or the cast throws.
 */
package app.orders

import android.widget.TextView
import app.binding.TicketInfoBinding
import app.events.config.ResourceUtils
import app.orders.details.OrderDetailsAdapter
import app.ticket.Ticket
import by.rw.client.R

/**
 * Fills the ticket row of a numbered order's details: its passengers, seat, tariff, cost and
 * electronic registration, written into the row's ticket frame.
 */
class TicketItemAdapter(
    private val ticket: Ticket,
    private val holder: OrderDetailsAdapter.DetailsViewHolder
) {

    fun bind() {
        val binding = holder.binding as TicketInfoBinding
        val context = binding.root.context
        val lines = ArrayList<String>()
        ticket.passengers.forEach {
            lines.add(context.getString(R.string.divided_with_space, it.lastName, it.firstName))
        }
        lines.add(context.getString(R.string.divided_with_colon, context.getString(R.string.title_ticket_places), ticket.seatNumber))
        lines.add(app.localization.tariffTypeLabel(ticket.tariffType))
        lines.add(context.getString(R.string.divided_with_space, ticket.cost.toPlainString(), ticket.currencyCode))
        // The registration status's ordinal indexes text_registration, so the array must follow
        // the enum's order.
        lines.add(ResourceUtils.getStringArray(R.array.text_registration)[ticket.registrationStatus.ordinal])
        val text = TextView(context)
        text.text = lines.joinToString("\n")
        // Clearing the frame first means a recycled row that is bound again holds one text view,
        // not one for each bind.
        binding.frameForTicketInfo.removeAllViews()
        binding.frameForTicketInfo.addView(text)
    }
}
