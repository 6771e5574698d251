/*
 * Shows a train schedule's rows in a list, with stop rows for times and header rows that name a
 * car. getItemViewType maps Stop to 0 and Header to 1. onCreateViewHolder inflates the layout for
 * that number, and onBindViewHolder binds the same item view through that layout's generated
 * binding. Both kinds use RouteViewHolder, so only the view type keeps the layout and the binding
 * in step; changing a number in one place without the other would bind a row to the wrong layout.
 */
package trains

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.railway.model.TimetableRow
import app.railway.model.TimetableRow.Header
import app.railway.model.TimetableRow.Stop
import app.railway.model.TrainSchedule
import by.rw.client.R
import by.rw.client.databinding.ListItemTrainRouteBinding
import by.rw.client.databinding.ListItemTrainRouteHeaderBinding
import java.util.concurrent.TimeUnit

// Класс, отвечающий за адаптер маршрута
class TrainRouteAdapter(trainRoute: TrainSchedule) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val stops: List<TimetableRow> = trainRoute.stops

    override fun getItemCount() = stops.size

    /**
     * The when has no else, so it compiles only while Stop and Header cover every TimetableRow;
     * these numbers must match those in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (stops[position]) {
        is Stop -> 0
        is Header -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RouteViewHolder
        when (val stop = stops[position]) {
            is Stop -> {
                val context = holder.context
                // Stops that belong to the route get dark text, and the others get gray, which
                // sets them apart from the rest of the train's path.
                val textViewsColor = ContextCompat.getColor(context, when (stop.belongsToRoute) {
                    true -> R.color.colorTextDark
                    false -> R.color.colorTextGray
                })
                val minuteText = context.getString(R.string.minute)
                with(ListItemTrainRouteBinding.bind(viewHolder.itemView)) {
                    val tvArrival: AppCompatTextView = tvTrainRouteItemArrival
                    val tvDeparture: AppCompatTextView = tvTrainRouteItemDeparture
                    val tvStationName: AppCompatTextView = tvTrainRouteItemStation
                    val tvTimeInWay: AppCompatTextView = tvTrainRouteItemTravelTime
                    val tvWaiting: AppCompatTextView = tvTrainRouteItemWaiting

                    // A missing arrival or departure, and zero waiting, show as a dash; any other
                    // wait gets the localized minute word, so 5 becomes "5 " plus that word.
                    val arrival = if (stop.arrival.isNullOrEmpty()) "—" else stop.arrival
                    val waiting = if (stop.waiting == 0) "—" else stop.waiting.toString() + " " + minuteText
                    val departure = if (stop.departure.isNullOrEmpty()) "—" else stop.departure

                    // timeInWay is treated as minutes and split into hours and a remainder: 135
                    // gives hour 2 and minute 135 − 120 = 15, while 45 gives hour 0 and shows only
                    // the minutes text.
                    val timeInWay = stop.timeInWay.toLong()
                    val minute = timeInWay - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(timeInWay))
                    val displayedMinutes = context.getString(R.string.displayed_minute, minute)
                    val hour = TimeUnit.MINUTES.toHours(timeInWay)
                    val displayedHours = context.getString(R.string.displayed_hour, hour)
                    val timeOnWay = if (hour > 0) {
                        context.getString(R.string.divided_with_space, displayedHours, displayedMinutes)
                    } else {
                        displayedMinutes
                    }

                    // Each text view gets the same color and its own text in one pass.
                    listOf(
                            tvStationName to stop.station,
                            tvArrival to arrival,
                            tvWaiting to waiting,
                            tvDeparture to departure,
                            tvTimeInWay to timeOnWay
                    ).forEach { (view, text) ->
                        view.setTextColor(textViewsColor)
                        view.text = text
                    }
                }
            }
            is Header -> {
                // A header row only puts the car number into the trainroute_header format string.
                val carId = stop.car
                with(ListItemTrainRouteHeaderBinding.bind(viewHolder.itemView)) {
                    val tvCarId: TextView = tvTrainRouteHeader
                    tvCarId.text = holder.context.getString(R.string.trainroute_header, carId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 or 1 throws, and getItemViewType returns only those two.
        val view = when (viewType) {
            0 -> inflater.inflate(R.layout.list_item_train_route, parent, false)
            1 -> inflater.inflate(R.layout.list_item_train_route_header, parent, false)
            else -> throw IllegalStateException("Unexpected view type")
        }
        return RouteViewHolder(view) as RecyclerView.ViewHolder
    }
}
