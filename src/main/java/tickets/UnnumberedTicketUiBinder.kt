package tickets

import androidx.annotation.StringRes
import by.rw.client.R
import by.rw.client.databinding.TicketPriceBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import recycler.TimetableItemBinder

/**
 * Fills the ticket card of an unnumbered order for a train: its timetable row (as a
 * [TimetableItemBinder]) and its price block.
 */
internal class UnnumberedTicketUiBinder : TimetableItemBinder {

    /** Writes the price block: the title [titleRes] and the tariff's price of one ticket. */
    fun bindPrice(@StringRes titleRes: Int, binding: TicketPriceBinding, tariff: Tariff) {
        binding.titlePrice.setText(titleRes)
        binding.price.text = binding.root.context.getString(R.string.ticket_order_price, tariff.price)
    }
}
