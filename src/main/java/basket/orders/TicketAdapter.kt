/*
 * Shows a fixed list of tickets, one row per ticket, with passengers, tariff type, seats, bedding,
 * cost and currency. onCreateViewHolder inflates list_item_ticket into a TicketViewHolder.
 * onBindViewHolder then fills that holder's bound views from the ticket at the given position.
 */
package basket.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTicketBinding
import app.localization.LanguageUtils
import app.ticket.Ticket
import by.rw.client.R
import views.ViewUtils

class TicketAdapter(
    val tickets: List<Ticket>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TicketViewHolder(val binding: ItemTicketBinding) :
        RecyclerView.ViewHolder(binding.constraintRoot)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder creates only TicketViewHolder instances.
         */
        val ticketViewHolder = holder as TicketViewHolder
        val ticket = tickets[position]

        /**
         * Every field is set on each bind, since RecyclerView reuses holders that still show an
         * earlier ticket.
         */
        ticketViewHolder.binding.run {

            // ФИО пассажира, место, цена
            extra.run {

                TicketRowHelper.bindPassengers(ticketViewHolder.itemView.context, frameForPassengerInfo, ticket.passengers, null)

                tariffTypeText.setText(LanguageUtils.tariffTypeLabel(ticket.tariffType))

                ViewUtils.resetLayout(seatInfo.root as ConstraintLayout)
                TicketRowHelper.bindSeats(seatInfo, ticket.seatNumber, ticket.seatDesc)
                TicketRowHelper.bindBedding(layoutBedding, 1, ticket.beddingPaid)
                costText.setText(k0_2.o0(ticket.cost))
                currencyText.setText(ticket.currencyCode)
            }
        }
    }

    override fun getItemCount(): Int = tickets.size

    /**
     * Inflating with attachToRoot false lets the parent supply layout params while RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = TicketViewHolder(
            ItemTicketBinding.bindTicketPassenger(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_ticket, parent, false)
            )
        )

}
