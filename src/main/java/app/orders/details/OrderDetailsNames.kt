package app.orders.details

import android.widget.TextView
import app.binding.OrderManageItemBinding
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.Order
import datetime.DateParser
import java.util.Date
import java.util.TimeZone

// The names under which the order details read views of the actions row and end point times.

/** The label of the reminder row; for e-registration it shows what the button will do. */
val OrderManageItemBinding.labelRemind: TextView get() = root.findViewById<TextView>(R.id.label_remind)!!

/** The note about the time after which the order can no longer be returned. */
val OrderManageItemBinding.returnStopTime: TextView get() = root.findViewById<TextView>(R.id.return_stop_time)!!

/** The end point's date with its time of day. */
val Order.RouteEndPointInfo.dateTime: Date get() = DateParser.applyTime(date, time)

/** The zone of the end point's station; the order carries none, so times stay as given. */
val Order.RouteEndPointInfo.zone: TimeZone? get() = null

/** The ticket's number as the details show it: its ETS number. */
val DetailedUnnumbered.Ticket.number: String get() = etsNum
