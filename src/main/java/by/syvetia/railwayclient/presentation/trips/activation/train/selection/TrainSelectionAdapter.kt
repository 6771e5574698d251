/*
 * Shows the trains in a RecyclerView and keeps one selected row in observable state. submitList
 * swaps the list and clears the selection, each bind marks the selected row activated, and a tap
 * moves the selection and redraws only the old and new rows. Callers can observe items or read
 * getSelectedPosition.
 */
package by.syvetia.railwayclient.presentation.trips.activation.train.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/**
 * Today's trains of the route, one row each (number, departure and arrival time); a tap selects a
 * row. [items] holds the selected position, or null while none is selected.
 */
class TrainSelectionAdapter : RecyclerView.Adapter<TrainSelectionAdapter.TrainViewHolder>() {

    /**
     * Assigning this directly keeps the old selection and redraws nothing; submitList clears the
     * selection and redraws.
     */
    var trains: List<TimetableItem> = emptyList()

    val items = MutableLiveData<Int?>(null)

    /** Shows [list] with nothing selected. */
    fun submitList(list: List<TimetableItem>) {
        trains = list
        items.value = null
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int? = items.value

    override fun getItemCount(): Int = trains.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainViewHolder =
        TrainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_train_number, parent, false))

    override fun onBindViewHolder(holder: TrainViewHolder, position: Int) {
        val train = trains[position]
        holder.number.text = train.trainNumber
        holder.route.text = "${train.fromTimeFormatted} – ${train.toTimeFormatted}"
        // Every bind sets this to true or false, so a recycled holder never keeps another row's
        // selected look.
        holder.itemView.isActivated = position == items.value
        holder.itemView.setOnClickListener {
            // The current position is read at tap time because the row may have moved since it was
            // bound; NO_POSITION means the holder is leaving the list.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = items.value
            items.value = adapterPosition
            // Example: row 2 is selected and row 5 is tapped, so items becomes 5 and rows 2 and 5
            // rebind.
            previous?.let { notifyItemChanged(it) }
            notifyItemChanged(adapterPosition)
        }
    }

    class TrainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without these ids fail as soon as the holder is created.
         */
        val number: TextView = view.findViewById<TextView>(R.id.tv_train_search_train_number)!!
        val route: TextView = view.findViewById<TextView>(R.id.tv_train_search_train_route)!!
    }
}
