/*
 * Lists currency rates as checkable rows, each paired with a flag marking the current one. A
 * tapped row passes its rate to the click callback that the view holder carries. Each row is
 * inflated through CheckedItemBinding2 and bound again through it on every bind.
 */
package app.selection2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckedItemBinding2
import app.board2.Rate
import app.order.model.CurrencyUtils
import by.rw.client.R

internal class SelectionAdapter(
        inflater: LayoutInflater,
        private val items: List<Pair<Rate, Boolean>>,
        private val onItemClick: (Rate) -> Unit
) : RecyclerView.Adapter<SelectionViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): SelectionViewHolder {
        return SelectionViewHolder(
                onItemClick,
                CheckedItemBinding2.bind(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.bottom_sheet_selection_item, parent, false)
                )
                        .root
        )
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val (rate, isCurrent) = items[position]
        val binding = CheckedItemBinding2.bind(holder.itemView)

        // Название валюты из ресурсов, если код известен, иначе название из курса
        val name = try {
            holder.itemView.context
                    .getString(CurrencyUtils.getNameId(CurrencyUtils.fromCode(rate.code)))
        } catch (e: IllegalArgumentException) {
            rate.name
        }

        // Shows the name with the code, so a rate named Euro with code EUR reads "Euro (EUR)".
        binding.checkedText.text = "$name (${rate.code})"
        binding.checkedText.isChecked = isCurrent

        // The listener is set again on every bind, so a recycled row reports its current rate
        // rather than an earlier one.
        holder.itemView.setOnClickListener { holder.onClick(rate) }
    }
}
