/*
 * Writes a numbered order's header into the holder's CommonInfoBinding: route, train, departure
 * and arrival times, order number, status, cost with currency, and the registration state. The
 * holder's binding must be a CommonInfoBinding, or the cast in bind throws. The registration
 * visibility rule depends on isBeforeDeadline, which the caller computes; this class never reads
 * the deadline itself.
 */
package app.orders

import app.binding.CommonInfoBinding
import app.codes.ToggleKind
import app.events.config.ResourceUtils
import app.localization.stationNameOrDefault
import app.orders.details.OrderDetailsAdapter
import by.rw.client.R
import datetime.DateParser
import orders.DetailedNumberedOrder
import orders.OrderTab
import views.ViewUtils

/**
 * Fills the header row of a numbered order's details; the completion of the electronic
 * registration is offered for an upcoming order that is not registered while the deadline has
 * not passed. Both registration buttons send their clicks to the holder.
 */
class OrderItemAdapter(
    private val order: DetailedNumberedOrder,
    private val isBeforeDeadline: Boolean,
    private val holder: OrderDetailsAdapter.DetailsViewHolder
) {

    fun bind() {
        val binding = holder.binding as CommonInfoBinding
        val context = binding.root.context
        binding.textRouteName.text = context.getString(
            R.string.divided_with_dash,
            stationNameOrDefault(order.departureInfo.station),
            stationNameOrDefault(order.arrivalInfo.station)
        )
        // A null number or title is dropped, so a train with only a number shows just that number
        // and no trailing space.
        binding.textTrainInfo.text = listOfNotNull(order.trainInfo.number, order.trainInfo.title).joinToString(" ")
        // The date goes through applyTime with no time, and the order's time string is passed to
        // the formatter as its own argument.
        binding.textDeparture.text = DateParser.formatDateWithTime(
            DateParser.applyTime(order.departureInfo.date, null), order.departureInfo.time)
        binding.textArrival.text = DateParser.formatDateWithTime(
            DateParser.applyTime(order.arrivalInfo.date, null), order.arrivalInfo.time)
        binding.textOrderNumber.text = context.getString(R.string.number_character, order.expressNum)
        binding.textOrderStatus.text = order.status.getLabel()
        binding.textOrderCost.text = context.getString(R.string.divided_with_space, order.cost.toPlainString(), order.currencyCode)

        val registration = order.orderRegistration
        // The status's ordinal indexes the text_registration array, so the array must hold one
        // text per status, in the enum's order.
        binding.textRegistration.text =
            ResourceUtils.getStringArray(R.array.text_registration)[registration.status.ordinal]
        binding.buttonRegistrationHint.setOnClickListener(holder)
        // All four conditions must hold. For example, an upcoming order that allows registration
        // and is in state R0 but is past its deadline keeps the button hidden.
        ViewUtils.setVisible(
            binding.buttonCompleteEReg,
            order.orderType == OrderTab.UPCOMING && registration.allowed &&
                registration.status == ToggleKind.R0 && isBeforeDeadline
        )
        binding.buttonCompleteEReg.setOnClickListener(holder)
    }
}
