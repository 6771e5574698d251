package app.orders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.binding.ActionsBinding
import app.binding.OrderPriceBinding
import app.binding.OrderTrainInfoBinding
import app.binding.PassengerInfoBinding
import app.binding.TicketCountBinding
import app.binding.TrainTicketBinding
import app.binding.TripDateBinding
import app.catalog.TrainType
import app.status.PaymentStatus
import by.rw.client.R
import by.syvetia.railwayclient.domain.enums.orders.TariffType
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.Order
import java.util.Date

// The names under which the unnumbered order details read the shared bindings and models; the
// views of the merged bindings are found by their ids in the row.

/** The code of the train's type ("L3"), from its line. */
internal val Order.TrainInfo.trainTypeCode: String get() = line?.name.orEmpty()
internal val Order.TrainInfo.trainName: String? get() = title
internal val Order.TrainInfo.trainNumber: String? get() = number

internal val TrainType.label: String get() = typeName()
internal val PaymentStatus.label: String get() = getLabel()

/** The train a ticket was activated for (its number); null for a ticket for a date. */
internal val DetailedUnnumbered.Ticket.seat: String? get() = train
internal val DetailedUnnumbered.Ticket.date: Date get() = departureDate
internal val DetailedUnnumbered.Passenger.phone: String? get() = phoneNumber
internal val DetailedUnnumbered.Passenger.tariff: TariffType get() = tariffType

internal val OrderTrainInfoBinding.imgRouteType: ImageView get() = imageRouteType

internal val ActionsBinding.textTrainType: TextView get() = getRoot().findViewById<TextView>(R.id.text_train_type)!!
internal val ActionsBinding.imgTrainIcon: ImageView get() = getRoot().findViewById<ImageView>(R.id.image_train_type)!!
internal val ActionsBinding.textTrainNameInfo: TextView get() = getRoot().findViewById<TextView>(R.id.text_train_name)!!
internal val ActionsBinding.textTrainNumber: TextView get() = getRoot().findViewById<TextView>(R.id.text_train_number)!!

internal val TripDateBinding.mainFrame: View get() = getRoot()
internal val TripDateBinding.textTripDate: TextView get() = getRoot().findViewById<TextView>(R.id.text_trip_date)!!
internal val TripDateBinding.buttonTripDate: View get() = getRoot().findViewById<View>(R.id.button_timetable)!!
internal val TripDateBinding.labelTripDate: TextView get() = getRoot().findViewById<TextView>(R.id.label_trip_date)!!
internal val TripDateBinding.dividerTripDate: View get() = getRoot().findViewById<View>(R.id.divider_trip_date)!!

internal val TicketCountBinding.textView: TextView get() = getRoot().findViewById<TextView>(R.id.text_number_of_tickets)!!

internal val OrderPriceBinding.currencyText: TextView get() = getRoot().findViewById<TextView>(R.id.text_currency_code)!!
internal val OrderPriceBinding.orderPriceText: TextView get() = getRoot().findViewById<TextView>(R.id.text_order_price)!!

internal val TrainTicketBinding.dividerOnTrain: View get() = getRoot().findViewById<View>(R.id.divider_on_train)!!
internal val TrainTicketBinding.textCurrency: TextView get() = getRoot().findViewById<TextView>(R.id.text_currency)!!

internal val PassengerInfoBinding.nameText: TextView get() = textPassengerName

/** [datetime.formatDateWithTime] for an end point whose date may be missing (read as now). */
internal fun formatDateWithTime(date: Date?, time: String?, isBigSize: Boolean): String =
    datetime.formatDateWithTime(date ?: Date(), time, isBigSize)
