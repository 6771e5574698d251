/*
 * Binds a list of trains to rows inflated from list_item_train_number, filling number, name and a
 * type icon. Row clicks go to the onClick callback that every holder keeps. Assigning trains does
 * not notify the RecyclerView by itself.
 */
package app.trainsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import app.railway.model.Train
import by.rw.client.R

/**
 * Renders [trains] as rows of list_item_train_number using [TrainViewHolder].
 */
class TrainSearchAdapter(
    private val layoutInflater: LayoutInflater,
    private val onClick: (Train) -> Unit
) : RecyclerView.Adapter<TrainViewHolder>() {

    var trains: List<Train> = emptyList()

    override fun getItemCount(): Int = trains.size

    /**
     * Looks up the three child views in order, and missingId holds the id of the first one not yet
     * found so the exception can name it. For example, if the number text view is absent,
     * missingId is tv_train_search_train_number when the throw runs.
     */
    override fun onBindViewHolder(holder: TrainViewHolder, position: Int) {
        val train = trains[position]
        val itemView = holder.itemView
        var missingId = R.id.iv_train_search_train_type
        val trainType = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.iv_train_search_train_type) as AppCompatImageView?
        if (trainType != null) {
            missingId = R.id.tv_train_search_train_number
            val trainNumber = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tv_train_search_train_number) as AppCompatTextView?
            if (trainNumber != null) {
                missingId = R.id.tv_train_search_train_route
                val trainRoute = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tv_train_search_train_route) as AppCompatTextView?
                if (trainRoute != null) {
                    // A row root that is not a LinearLayout makes this cast throw
                    // ClassCastException.
                    itemView as LinearLayout
                    trainNumber.text = train.number
                    trainRoute.text = train.name
                    trainType.setImageResource((k0_2.F(train.type).second as Number).toInt())
                    // The listener is set again on every bind, so a recycled row reports the train
                    // now at its position.
                    holder.itemView.setOnClickListener { holder.onClick(train) }
                    return
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainViewHolder {
        val root = layoutInflater.inflate(R.layout.list_item_train_number, parent, false)
        // The same onClick is handed to every holder.
        return TrainViewHolder(onClick, root)
    }
}
