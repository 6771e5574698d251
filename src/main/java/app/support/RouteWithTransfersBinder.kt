package app.support

import android.view.View
import android.widget.TextView
import androidx.fragment.app.k0_2
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.RouteWithTransfer

/**
 * Fills a list_item_route_with_transfer row: the stations (with the transfer station), the
 * departure and arrival times and the trains of the legs; a click hands the route to [onClick].
 */
class RouteWithTransfersBinder(val onClick: (RouteWithTransfer) -> Unit) {

    fun bind(view: View, routeWithTransfer: RouteWithTransfer) {
        with(routeWithTransfer) {
            view.findViewById<TextView>(R.id.text_route)?.text =
                listOf(fromStationName, transferStationName, toStationName).joinToString(" - ")
            view.findViewById<TextView>(R.id.text_time)?.text = "$fromTimeFormatted - $toTimeFormatted"
            view.findViewById<TextView>(R.id.text_train_number)?.text =
                timetableItems.joinToString(", ") { it.trainNumber }
            view.findViewById<TextView>(R.id.text_train_type)?.text =
                timetableItems.joinToString(", ") { k0_2.F(it.trainType).first }
        }
        view.setOnClickListener { onClick(routeWithTransfer) }
    }
}
