/*
 * Renders one basket order row in one of two forms, chosen by which constructor built the holder.
 * Numbered orders get route and duration, carriage, registration icons and a nested ticket list.
 * Unnumbered orders get a route header, a passenger block and single-ticket payment details. The
 * private type flag picks the branch in inflate, bindData and formatTitle, so each cast inside
 * those branches holds only while the flag matches the order's class. bindData expects the binding
 * class that inflate returns for the same type.
 */
package app.basket.unnumbered

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionsBinding
import app.binding.CarsHeaderBinding
import app.binding.ItemTicketBinding
import by.rw.client.databinding.LayoutBasketTicketBinding
import app.binding.OrderDetailsBinding
import app.binding.SeatsContainerBinding
import androidx.viewbinding.ViewBinding
import app.codes.ToggleKind
import app.events.config.ResourceUtils
import app.localization.LanguageUtils
import views.hide
import views.setVisible
import views.show
import androidx.viewbinding.ViewBindings as ViewLookup
import basket.orders.TicketAdapter
import by.syvetia.railwayclient.Application
import by.rw.client.R
import datetime.DateParser
import order.basket.BasketOrder
import order.basket.NumberedBasket
import order.basket.UnnumberedBasket
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class OrderItemHolder<VH> : BaseOrderHolder<VH, BasketOrder>
        where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

    /**
     * 0 for NumberedBasket and 1 for UnnumberedBasket, fixed at construction; any value other than
     * 0 is treated as unnumbered.
     */
    private val type: Int

    constructor(holder: VH, order: NumberedBasket, itemView: FrameLayout?) : super(holder, order, itemView) {
        type = 0
    }

    constructor(holder: VH, order: UnnumberedBasket, itemView: FrameLayout?) : super(holder, order, itemView) {
        type = 1
    }

    /**
     * Numbered rows bind the inflated layout with OrderDetailsBinding. Unnumbered rows are bound
     * by hand: each required child is looked up in turn, and the first one absent ends the chain
     * with a NullPointerException naming its resource. Only when all are present is a
     * SeatsContainerBinding returned.
     */
    override fun inflate(parent: ViewGroup): ViewBinding {
        return when (type) {
            0 -> OrderDetailsBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_basket_numbered, parent, false)
            )
            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_basket_unnumbered_train, parent, false)
                val routeInfoTrain = ViewLookup.findChildViewById<View>(v, R.id.layout_route_info_train)
                if (routeInfoTrain != null) {
                    // id of the first child of the route info layout that is missing
                    var missingId = R.id.label_departure_time
                    // missingId is advanced before each lookup, so the exception below names the
                    // lookup that failed; e.g. if label_route_name is absent, missingId is still
                    // R.id.label_route_name when control reaches the throw.
                    val labelDepartureTime = ViewLookup.findChildViewById(routeInfoTrain, R.id.label_departure_time) as TextView?
                    if (labelDepartureTime != null) {
                        missingId = R.id.label_route_name
                        val labelRouteName = ViewLookup.findChildViewById(routeInfoTrain, R.id.label_route_name) as TextView?
                        if (labelRouteName != null) {
                            missingId = R.id.layout_date_time
                            val layoutDateTime = ViewLookup.findChildViewById<View>(routeInfoTrain, R.id.layout_date_time)
                            if (layoutDateTime != null) {
                                val jBinding = ItemTicketBinding.bind(layoutDateTime)
                                missingId = R.id.layout_departure_date_time
                                val layoutDepartureDateTime = ViewLookup.findChildViewById(routeInfoTrain, R.id.layout_departure_date_time) as ConstraintLayout?
                                if (layoutDepartureDateTime != null) {
                                    missingId = R.id.layout_train_info
                                    val layoutTrainInfo = ViewLookup.findChildViewById<View>(routeInfoTrain, R.id.layout_train_info)
                                    if (layoutTrainInfo != null) {
                                        val actionsBinding = ActionsBinding.bindTrainInfo(layoutTrainInfo)
                                        missingId = R.id.text_route_name_date
                                        val textRouteNameDate = ViewLookup.findChildViewById(routeInfoTrain, R.id.text_route_name_date) as TextView?
                                        if (textRouteNameDate != null) {
                                            // All route-info children were found, so the header
                                            // binding is assembled from them; the ticket block is
                                            // then looked up on the root view, not inside the
                                            // route info.
                                            val carsHeaderBinding = CarsHeaderBinding(routeInfoTrain as ConstraintLayout, labelDepartureTime, labelRouteName, jBinding, layoutDepartureDateTime, actionsBinding, textRouteNameDate)
                                            val layoutTicket = ViewLookup.findChildViewById<View>(v, R.id.layout_ticket)
                                            if (layoutTicket != null) {
                                                val ticketBinding = ItemTicketBinding.bindTicket(layoutTicket)
                                                return SeatsContainerBinding(v as ConstraintLayout, carsHeaderBinding, ticketBinding)
                                            }
                                            // Reached only when layout_ticket is missing; its name
                                            // is resolved through the root view's resources.
                                            val resourceName = v.resources.getResourceName(R.id.layout_ticket)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any child inside the route info is missing, with missingId
                    // holding that child's id.
                    val resourceName = routeInfoTrain.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // Reached when the route info container itself is absent from the inflated layout.
                val resourceName = v.resources.getResourceName(R.id.layout_route_info_train)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun bindData(dataItem: BasketOrder, binding: ViewBinding) {
        when (type) {
            0 -> {
                // type 0 comes only from the NumberedBasket constructor, so this cast matches the
                // order given at construction; a dataItem of another class throws
                // ClassCastException.
                val numberedOrder = dataItem as NumberedBasket
                val routeBinding = (binding as OrderDetailsBinding).routeInfo
                val departure = routeBinding.departureDateTime
                (departure.content as TextView).text = DateParser.formatDayMonthLocale(numberedOrder.departureInfo.date)
                (departure.extra as TextView).text = numberedOrder.departureInfo.time
                routeBinding.departureStation.run {
                    text = LanguageUtils.stationNameOrDefault(numberedOrder.departureInfo.station)
                }

                val arrival = routeBinding.arrivalDateTime
                (arrival.content as TextView).text = DateParser.formatDayMonthLocale(numberedOrder.arrivalInfo.date)
                (arrival.extra as TextView).text = numberedOrder.arrivalInfo.time
                routeBinding.arrivalStation.text = LanguageUtils.stationNameOrDefault(numberedOrder.arrivalInfo.station)
                val trainInfo = routeBinding.trainInfo
                (trainInfo.extra as TextView).text = numberedOrder.trainInfo.number
                (trainInfo.secondText as TextView).text = numberedOrder.trainInfo.name
                // k0_2.E maps the train type to a pair whose first value is shown as the type
                // label and whose second is set as the icon's image resource.
                val trainTypeData = k0_2.E(numberedOrder.trainInfo.type)
                (trainInfo.recycler as TextView).text = trainTypeData.first
                (trainInfo.layout as ImageView).setImageResource(trainTypeData.second)
                val departureTimestamp = DateParser.addTimeToDate(numberedOrder.departureInfo.date, numberedOrder.departureInfo.time)
                val arrivalTimestamp = DateParser.addTimeToDate(numberedOrder.arrivalInfo.date, numberedOrder.arrivalInfo.time)
                // abs makes the duration positive whichever timestamp is larger. Hours are whole
                // hours and minutes the remainder: e.g. 8,100,000 ms gives 2 hours, then 8,100,000
                // − 7,200,000 = 900,000 ms gives 15 minutes, both passed to
                // R.string.train_duration.
                val duration = abs(departureTimestamp - arrivalTimestamp)
                val hours = TimeUnit.MILLISECONDS.toHours(duration).toInt()
                val minutes = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hours.toLong())).toInt()
                val time = Application.appComponent.context.resources.getString(R.string.train_duration, hours, minutes)
                routeBinding.tripDuration.text = time
                binding.textCarriageNumber.text = binding.rootView.context.getString(
                        R.string.text_carriage_info, numberedOrder.carriageInfo.number, numberedOrder.carriageInfo.type.label)
                val orderRegistration = numberedOrder.orderRegistration
                val root = binding.rootView
                // The allowed icon shows when registration is allowed or its status is
                // ToggleKind.R1, otherwise the impossible icon; each branch sets both icons so
                // only one is visible. The root is bound again as OrderDetailsBinding, and if that
                // bind throws IllegalArgumentException the icons stay as they were and the message
                // is logged.
                if (orderRegistration.allowed || orderRegistration.status == ToggleKind.R1) {
                    try {
                        val rootBinding = OrderDetailsBinding.bind(root)
                        rootBinding.imageErAllowed.show()
                        rootBinding.imageErImpossible.hide()
                    } catch (e: IllegalArgumentException) {
                        Log.e("ViewExtensions", e.message ?: "")
                    }
                } else {
                    try {
                        val rootBinding = OrderDetailsBinding.bind(root)
                        rootBinding.imageErImpossible.show()
                        rootBinding.imageErAllowed.hide()
                    } catch (e: IllegalArgumentException) {
                        Log.e("ViewExtensions", e.message ?: "")
                    }
                }

                val context = binding.rootView.context
                val recyclerOrderTickets = binding.recyclerOrderTickets
                // A new vertical TicketAdapter over this order's tickets is installed on every
                // bind, replacing any earlier adapter.
                recyclerOrderTickets.setHasFixedSize(true)
                recyclerOrderTickets.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerOrderTickets.adapter = TicketAdapter(numberedOrder.tickets)
            }
            else -> {
                val unnumberedOrder = dataItem as UnnumberedBasket
                val seatsBinding = binding as SeatsContainerBinding
                // The route name joins the departure and arrival station names with
                // R.string.divided_with_dash, each passed through stationNameOrDefault.
                val seatContainer = seatsBinding.routeInfoTrain
                (seatContainer.labelRouteName as TextView).text = seatContainer.getRoot().context.getString(R.string.divided_with_dash,
                        LanguageUtils.stationNameOrDefault(unnumberedOrder.departureInfo.station),
                        LanguageUtils.stationNameOrDefault(unnumberedOrder.arrivalInfo.station))
                val departureTime = unnumberedOrder.departureInfo.time
                // With a departure time, the extra text is shown with the time in
                // R.string.closed_with_comma and depTime holds that view. Without one, depTime is
                // null and the next block switches to the plain departure label and hides the
                // extra text.
                val depTime = if (departureTime != null) {
                    val timeText = (seatContainer.layoutDateTime as ItemTicketBinding).extra as TextView
                    timeText.show()
                    timeText.text = ResourceUtils.getFormattedString(R.string.closed_with_comma, departureTime)
                    timeText
                } else null
                if (depTime == null) {
                    (seatContainer.labelDepartureTime as TextView).text = ResourceUtils.getString(R.string.label_tab_type_departure)
                    ((seatContainer.layoutDateTime as ItemTicketBinding).extra as TextView).hide()
                }
                ((seatContainer.layoutDateTime as ItemTicketBinding).content as TextView).text = DateParser.formatDayMonthLocale(unnumberedOrder.departureInfo.date)
                val trainInfo = seatContainer.layoutTrainInfo as ActionsBinding
                (trainInfo.extra as TextView).text = unnumberedOrder.trainInfo.number
                (trainInfo.secondText as TextView).text = unnumberedOrder.trainInfo.name
                val trainTypeData = k0_2.E(unnumberedOrder.trainInfo.type)
                (trainInfo.recycler as TextView).text = trainTypeData.first
                (trainInfo.layout as ImageView).setImageResource(trainTypeData.second)
                // The ticket block's extra view is treated as a LayoutBasketTicketBinding that
                // holds the passenger and payment details.
                val ticketData = seatsBinding.layoutTicket.extra as LayoutBasketTicketBinding
                val passengerData = ticketData.passengerInfo
                passengerData.root.show()
                passengerData.nameText.text = passengerData.root.context.getString(R.string.divided_with_space,
                        unnumberedOrder.passenger.lastName,
                        unnumberedOrder.passenger.firstName)
                // Document and phone lines are each shown only when their value is non-null and
                // hidden otherwise, so both branches set visibility explicitly; the document text
                // joins type and number with R.string.divided_with_colon.
                val document = unnumberedOrder.passenger.documentNumber
                if (document != null) {
                    passengerData.textPassengerDocument.show()
                    passengerData.textPassengerDocument.text = passengerData.root.context
                            .getString(R.string.divided_with_colon, unnumberedOrder.passenger.documentType, document)
                } else {
                    passengerData.textPassengerDocument.hide()
                }
                val phone = unnumberedOrder.passenger.phone
                if (phone != null) {
                    passengerData.textPassengerPhone.show()
                    passengerData.textPassengerPhone.text = phone
                } else {
                    passengerData.textPassengerPhone.hide()
                }
                ticketData.ticketTypeText.text = ticketData.root.context.getString(R.string.label_ticket_type)
                ticketData.tariffText.text = LanguageUtils.tariffTypeLabel(unnumberedOrder.tariffType)
                ticketData.paymentLayout.show()
                ticketData.tripCountText.text = unnumberedOrder.tripCount.toString()
                // Ticket price uses the same k0_2.o0 formatter as the header total; the bedding
                // block that follows is always hidden for unnumbered orders.
                ticketData.priceText.text = k0_2.o0(unnumberedOrder.ticketPrice)
                (ticketData.layoutBedding.root as LinearLayout).setVisible(false)
            }
        }
    }

    /**
     * Picks the plural form by the order's count (seat count for numbered, trip count for
     * unnumbered) and formats it with position i and that count; e.g. i = 2 with 3 seats selects
     * the form for 3 and passes (2, 3). The base render passes the holder's adapter position as i.
     */
    override fun formatTitle(order: BasketOrder, i: Int): String {
        return when (type) {
            0 -> {
                val numberedOrder = order as NumberedBasket
                ResourceUtils.getPluralString(R.plurals.title_order_numbered, numberedOrder.seatCount, i, numberedOrder.seatCount)
            }
            else -> {
                val unnumberedOrder = order as UnnumberedBasket
                ResourceUtils.getPluralString(R.plurals.title_order_unnumbered, unnumberedOrder.tripCount, i, unnumberedOrder.tripCount)
            }
        }
    }
}
