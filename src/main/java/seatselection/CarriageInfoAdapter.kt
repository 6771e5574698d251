/*
 * Lists tariff rows built from SeatsSelectionViewModel.TicketInfo items, each with text, a price,
 * a tariff label and a placement. updateData replaces the whole list and redraws it, and each bind
 * creates a fresh TariffItemBinding over the row view. One NumberFormat, stripped of its currency
 * symbol in init, is shared by the adapter and every view holder it creates.
 */
package seatselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TariffItemBinding
import app.events.config.ResourceUtils
import by.rw.client.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayList

class CarriageInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<SeatsSelectionViewModel.TicketInfo> = ArrayList<SeatsSelectionViewModel.TicketInfo>()
    /**
     * Created for the default locale and edited in place by init. The same reference is passed to
     * each view holder, so all rows format prices alike.
     */
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance()

    init {
        // Формат цены без символа валюты
        val decimalFormat: DecimalFormat = currencyFormat as DecimalFormat
        // getDecimalFormatSymbols returns a copy, so the edited symbols must be set back to take
        // effect. The cast throws if the locale's currency format is not a DecimalFormat.
        val decimalFormatSymbols: DecimalFormatSymbols = decimalFormat.getDecimalFormatSymbols()
        decimalFormatSymbols.setCurrencySymbol("")
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols)
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    override
    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val infoViewHolder = viewHolder as InfoViewHolder
        val ticket: SeatsSelectionViewModel.TicketInfo = items.get(position)
        val binding: TariffItemBinding = TariffItemBinding.bind(infoViewHolder.itemView)
        binding.itemText.setText(ticket.text)
        (binding.priceValue as TextView).setText(infoViewHolder.priceFormat.format(ticket.bdPrice))
        val stringId: Int
        stringId = if (ticket.isMultiPrice) R.string.label_tariff_from else R.string.label_tariff
        (binding.tariffLabel as TextView).setText(ResourceUtils.getString(stringId))
        binding.itemPlacement.setText(" " + ticket.placement)
        // Visibility is set in both branches because a reused row may still carry the other state.
        if (ticket.isSingleTicket) {
            binding.tariffLabel.setVisibility(View.GONE)
        } else {
            binding.tariffLabel.setVisibility(View.VISIBLE)
        }
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding: TariffItemBinding = TariffItemBinding.bind(
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.action_info_ticket_item_info, viewGroup, false)
        )
        return InfoViewHolder(binding.rootLayout, currencyFormat)
    }

    class InfoViewHolder(view: View, val priceFormat: NumberFormat) : RecyclerView.ViewHolder(view)

    /** Replaces the rows with [ticketInfo] and redraws them all. */
    fun updateData(ticketInfo: List<SeatsSelectionViewModel.TicketInfo>) {
        /**
         * Copies the elements, so later changes to the caller's list do not show until the next
         * call.
         */
        items.clear()
        items.addAll(ticketInfo)
        notifyDataSetChanged()
    }
}
