/*
 * Builds and fills the list card for an order without seat numbers. inflate collects the light
 * layout's required views into an UnnumberedOrderBinding. bind fills the shared route card and
 * then picks one of two blocks: the paid block with departure time and ticket count, filled by
 * fillCommonFields, or, for travel passes, an activation block with a button wired to
 * clickListener and the count of trips still to activate.
 */
package app.userorders.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TrainCardBinding
import app.binding.UnnumberedOrderBinding
import app.types2.SearchCategory
import views.ViewUtils
import by.rw.client.R
import datetime.DateParser
import orders.OrderTab
import orders.OrderUserUnnumbered
import orders.cards.AbstractOrderViewHolder
import orders.ui.OrdersAdapter

class UnnumberedOrderAdapter(
    orderHolder: OrdersAdapter.ViewHolder,
    order: OrderUserUnnumbered,
    layout: FrameLayout
) : AbstractOrderViewHolder<OrderUserUnnumbered>(orderHolder, order, layout) {

    /**
     * Inflates without attaching to parent, then looks views up in a fixed order. The first absent
     * one aborts inflation with its resource name.
     */
    override fun inflate(parent: ViewGroup) : ViewBinding {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_user_order_unnumbered_light, parent, false)

        // Reports the first required child view that is absent from the layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val divider1 = ViewBindings.findChildViewById<View>(view, R.id.divider_1)
            ?: missingView(R.id.divider_1)
        val dividerVertical = ViewBindings.findChildViewById<View>(view, R.id.divider_vertical)
            ?: missingView(R.id.divider_vertical)
        val labelDeparture = ViewBindings.findChildViewById<TextView>(view, R.id.label_departure)
            ?: missingView(R.id.label_departure)
        val labelTicketsNumber = ViewBindings.findChildViewById<TextView>(view, R.id.label_tickets_number)
            ?: missingView(R.id.label_tickets_number)
        val labelTripsToActivate = ViewBindings.findChildViewById<TextView>(view, R.id.label_trips_to_activate)
            ?: missingView(R.id.label_trips_to_activate)
        val layoutNeedActivation = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_need_activation)
            ?: missingView(R.id.layout_need_activation)
        val layoutPaid = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_paid)
            ?: missingView(R.id.layout_paid)
        // The route card is an included layout, so TrainCardBinding.bind wraps the found child
        // view.
        val layoutUserOrderRouteInfo = TrainCardBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.layout_user_order_route_info)
                ?: missingView(R.id.layout_user_order_route_info)
        )
        val textDepartureDatetime = ViewBindings.findChildViewById<TextView>(view, R.id.text_departure_datetime)
            ?: missingView(R.id.text_departure_datetime)
        val textTicketsNumber = ViewBindings.findChildViewById<TextView>(view, R.id.text_tickets_number)
            ?: missingView(R.id.text_tickets_number)
        val textTripsToActivate = ViewBindings.findChildViewById<TextView>(view, R.id.text_trips_to_activate)
            ?: missingView(R.id.text_trips_to_activate)

        // Arguments are positional, and several share a type, so swapping two TextViews would
        // compile but fill the wrong view.
        return UnnumberedOrderBinding(
            view as ConstraintLayout,
            divider1, dividerVertical, labelDeparture, labelTicketsNumber,
            labelTripsToActivate, layoutNeedActivation, layoutPaid, layoutUserOrderRouteInfo,
            textDepartureDatetime, textTicketsNumber, textTripsToActivate,
        )
    }

    override fun bind(dataItem: OrderUserUnnumbered, binding: ViewBinding) {
        // Only the binding produced by inflate works here; any other type throws
        // ClassCastException.
        val binding2 = binding as UnnumberedOrderBinding

        var userOrderRouteInfoBinding = binding2.layoutUserOrderRouteInfo
        bindRouteInfo(dataItem, userOrderRouteInfoBinding)

        val orderType = dataItem.orderType
        // Trip orders on the upcoming or past tab get the trips indicator plus the paid block. A
        // TRIPS order on any other tab falls through to the when below and, not being a travel
        // pass, gets only the paid block.
        if ((orderType === OrderTab.UPCOMING || orderType === OrderTab.PAST)
            && dataItem.unnumberedType === SearchCategory.TRIPS
        ) {
            ViewUtils.show(binding2.layoutUserOrderRouteInfo.tripsIndicator)
            fillCommonFields(dataItem, binding2)
        } else {
            when (dataItem.unnumberedType) {
                // Travel passes show an activate button wired to clickListener and the activation
                // block instead of the paid block.
                SearchCategory.TICKETS_TRAVEL_PASSES -> {
                    var buttonActivateTicket = binding2.layoutUserOrderRouteInfo.button
                    ViewUtils.show(buttonActivateTicket)
                    buttonActivateTicket.setOnClickListener(clickListener)

                    ViewUtils.show(binding2.layoutNeedActivation)

                    val tripsToActivate = dataItem.tripsToActivate
                    val tripCount = dataItem.tripCount

                    // The trips to activate and the trip count are passed as the first and second
                    // format arguments, for example 3 and 10.
                    binding2.textTripsToActivate.text = binding2.root.context.getString(
                        R.string.text_trips_to_activate, tripsToActivate, tripCount
                    )
                }
                else -> fillCommonFields(dataItem, binding2)
            }
        }
    }

    /**
     * The parameter accepts any ViewBinding but is cast to UnnumberedOrderBinding, so only the
     * binding from inflate works.
     */
    fun fillCommonFields(order: OrderUserUnnumbered, binding: ViewBinding) {
        val binding2 = binding as UnnumberedOrderBinding

        ViewUtils.show(binding2.layoutPaid)

        // The date shown is taken from departureInfo.
        binding2.textDepartureDatetime.text =
            DateParser.formatDateWithOptionals(order.departureInfo.date, order.departureInfo.time, false, 4)

        // With no departure time, the label switches to the trip date text. With a time, it keeps
        // the text set by the layout.
        if (order.departureInfo.time == null)
            binding2.labelDeparture.text = binding2.root.context.getString(R.string.label_trip_date)

        // Travel passes always show "1" whatever their ticketCount. Other types show their count,
        // so 4 becomes "4".
        val ticketsNumber = if (order.unnumberedType == SearchCategory.TICKETS_TRAVEL_PASSES)
            "1" else order.ticketCount.toString()

        binding2.textTicketsNumber.text = ticketsNumber
    }
}
