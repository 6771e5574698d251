/*
 * Shows a day's trains in a RecyclerView, one row per timetable item. submitList swaps in a whole
 * new list, and onBindViewHolder reads the item at the row's position to fill its type icon, train
 * number and departure–arrival time.
 */
package trains

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/** The trains of a day, one row each: type icon, number and departure – arrival time. */
class TrainsAdapter : RecyclerView.Adapter<TrainsAdapter.TrainViewHolder>() {

    /**
     * Starts empty, so no rows show until submitList is first called; the list passed in is held
     * by reference.
     */
    private var trains: List<TimetableItem> = emptyList()

    fun submitList(list: List<TimetableItem>) {
        trains = list
        // No diff is computed, so every row is redrawn; without this call the view would keep the
        // old row count.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = trains.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainViewHolder =
        TrainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_train_number, parent, false))

    override fun onBindViewHolder(holder: TrainViewHolder, position: Int) {
        val train = trains[position]
        holder.icon.setImageResource(k0_2.F(train.trainType).second)
        holder.number.text = train.trainNumber
        holder.time.text = holder.itemView.context.getString(R.string.divided_with_dash, train.fromTimeFormatted, train.toTimeFormatted)
    }

    class TrainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw at once if the row layout lacks one of these ids.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_train_search_train_type)!!
        val number: TextView = view.findViewById<TextView>(R.id.tv_train_search_train_number)!!
        val time: TextView = view.findViewById<TextView>(R.id.tv_train_search_train_route)!!
    }
}
