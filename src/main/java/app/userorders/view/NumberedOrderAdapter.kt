/*
 * Builds and fills the list card for an order with numbered seats. inflate creates the layout and
 * gathers its required child views into a NumberedOrderBinding, failing at once if any is absent.
 * bind then casts that binding back and fills the shared route card, the departure and arrival
 * row, the registration and seat count row and, when a carriage is known, the carriage and seats
 * row. fillInfoRow is the common writer for these labelled two-column rows.
 */
package app.userorders.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.InfoRowBinding
import app.binding.NumberedOrderBinding
import app.binding.TrainCardBinding
import app.codes.ToggleKind
import app.events.config.ResourceUtils
import app.status.PaymentStatus
import views.ViewUtils
import by.rw.client.R
import datetime.DateParser
import orders.NumberedOrder
import orders.OrderTab
import orders.cards.AbstractOrderViewHolder
import orders.ui.OrdersAdapter

class NumberedOrderAdapter(
    orderHolder: OrdersAdapter.ViewHolder,
    order: NumberedOrder,
    layout: FrameLayout
) : AbstractOrderViewHolder<NumberedOrder>(orderHolder, order, layout) {

    /**
     * The layout is inflated without attaching to parent, leaving placement to whoever uses the
     * returned root. Lookups run in order, so the first absent id is the one named in the error.
     */
    override fun inflate(parent: ViewGroup) : ViewBinding {
            val view:View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_user_order_numbered, parent, false)

            // Reports the first required child view that is absent from the layout
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

            // The view found under divider_horizontal_1 fills the binding's divider slot.
            val divider_horizontal: View = ViewBindings.findChildViewById<View>(view, R.id.divider_horizontal_1)
                ?: missingView(R.id.divider_horizontal_1)

            // Each row is an included layout, so InfoRowBinding.bind wraps the found child view
            // rather than the root.
            val layout_departure_arrival = InfoRowBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.layout_departure_arrival)
                    ?: missingView(R.id.layout_departure_arrival)
            )

            val layout_er_and_number_seats = InfoRowBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.layout_er_and_number_seats)
                    ?: missingView(R.id.layout_er_and_number_seats)
            )

            val layout_seats_info = InfoRowBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.layout_seats_info)
                    ?: missingView(R.id.layout_seats_info)
            )

            val layout_user_order_route_info  = TrainCardBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.layout_user_order_route_info)
                    ?: missingView(R.id.layout_user_order_route_info)
            )

            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            return NumberedOrderBinding(
                view as ConstraintLayout,
                divider_horizontal,
                layout_departure_arrival,
                layout_er_and_number_seats,
                layout_seats_info,
                layout_user_order_route_info,
            )
        }

    override fun bind(dataItem: NumberedOrder, binding: ViewBinding) {
        // bind expects the binding made by inflate; any other binding type throws
        // ClassCastException.
        val binding2 = binding as NumberedOrderBinding

        val layoutUserOrderRouteInfo: TrainCardBinding = binding2.layoutUserOrderRouteInfo
        bindRouteInfo(dataItem, layoutUserOrderRouteInfo)

        // The partial refund label is shown only when the order is both expired and on the
        // returned tab.
        if (dataItem.status === PaymentStatus.EXPIRED && dataItem.orderType === OrderTab.RETURNED) {
            ViewUtils.show(layoutUserOrderRouteInfo.partialRefundLabel)
        }

        val layoutDepartureArrival = binding2.layoutDepartureArrival
        // Departure goes in the left column and arrival in the right, each date joined with its
        // time by the same formatting call.
        fillInfoRow(
            layoutDepartureArrival,
            R.string.label_tab_type_departure,
            R.string.label_tab_type_arrival,
            DateParser.formatDateWithOptionals(dataItem.departureInfo.date, dataItem.departureInfo.time, false, 4),
            DateParser.formatDateWithOptionals(dataItem.arrivalInfo.date, dataItem.arrivalInfo.time, false, 4)
        )

        // This row is filled inline rather than through fillInfoRow because its left value comes
        // from the registration kind via applyToggleKind, not from a string.
        var layoutErAndNbrSeats = binding2.layoutErAndNumberSeats
        // The seat count is shown as plain decimal text, so 2 becomes "2".
        var nbrOfSeat = dataItem.seatCount.toString()
        layoutErAndNbrSeats.leftLabel.text = ResourceUtils.getString(R.string.header_electronic_registration)
        layoutErAndNbrSeats.rightLabel.text = ResourceUtils.getString(R.string.label_number_of_seats)
        ViewUtils.applyToggleKind(
            layoutErAndNbrSeats.textInfoLeft,
            dataItem.orderRegistration.kind
        )
        ((layoutErAndNbrSeats.rightText as TextView)).text = nbrOfSeat

        // The info button is shown and sends taps to clickListener only for upcoming orders whose
        // registration kind is not R1. An upcoming R1 order, or a past order of any kind, gets a
        // hidden button.
        if (dataItem.orderRegistration.kind !== ToggleKind.R1
            && dataItem.orderType === OrderTab.UPCOMING
        ) {
            ViewUtils.show((layoutErAndNbrSeats.buttonInfoLeftAction as ImageButton))
            ((layoutErAndNbrSeats.buttonInfoLeftAction as ImageButton)).setOnClickListener(clickListener)
        } else {
            ViewUtils.hide((layoutErAndNbrSeats.buttonInfoLeftAction as ImageButton))
        }

        // The carriage row is filled and made visible only when a carriage number exists. With no
        // seats, its right column shows an empty string.
        if(dataItem.carriageNum != null) {
            var layoutSeatAndCarriageInfo = binding2.layoutSeatsInfo
            fillInfoRow(
                layoutSeatAndCarriageInfo,
                R.string.label_carriage,
                R.string.title_ticket_places,
                dataItem.carriageNum.toString(),
                if(dataItem.seats != null) dataItem.seats else ""
            )
            layoutSeatAndCarriageInfo.root.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the two label resources into the label views and the given texts into the value
     * views. A null text leaves that value view empty. rightText is cast to TextView, so the row
     * layout must use one there.
     */
    fun fillInfoRow(
        infoBinding: InfoRowBinding,
        leftLabel: Int,
        rightLabel: Int,
        leftPart: String?,
        rightPart: String?
    ) {
        infoBinding.leftLabel.text = ResourceUtils.getString(leftLabel)
        infoBinding.rightLabel.text = ResourceUtils.getString(rightLabel)
        infoBinding.textInfoLeft.text = leftPart
        (infoBinding.rightText as TextView).text = rightPart
    }
}
