/*
 * Shows one row per passenger with its number, fare title and document info, and forwards taps on
 * the row's fill and change buttons to the callbacks given at construction.
 */
package app.passengers2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.PassengerDataItemBinding
import app.views.bindPassengerInfo
import by.rw.client.R

internal class PassengerDataAdapter(
    onFillClickListener: (UPassengerData) -> Unit,
    onRemoveClickListener: (UPassengerData) -> Unit,
) : RecyclerView.Adapter<PassengerViewHolder>() {
    private val onFill = onFillClickListener
    /**
     * The second constructor callback is wired to the change button, not to any remove control.
     */
    private val onChange = onRemoveClickListener


    /**
     * Assigning this directly does not notify the list; submitList does.
     */
    var passengers: List<UPassengerData> = emptyList()

    override fun getItemCount() = passengers.size

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        val item = passengers[position]

        // The binding is recreated from the item view on each bind, and the click listeners are
        // reset so they capture the current item.
        with(PassengerDataItemBinding.bind(holder.itemView)) {
            number.text = holder.itemView.context.getString(R.string.title_passenger_number, item.passengerNumber)
            fare.setText(item.passengerType.titleResId)
            bindPassengerInfo(item.documentTypeName, item.passenger, holder.itemView)
            fill.setOnClickListener { onFill(item) }
            change.setOnClickListener { onChange(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_passenger_data, parent, false)
        return PassengerViewHolder(view)
    }

    /** Shows [list] as the passenger rows. */
    fun submitList(list: List<UPassengerData>) {
        passengers = list
        notifyDataSetChanged()
    }
}
