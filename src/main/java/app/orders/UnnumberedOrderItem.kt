/*
 * Fills the summary card of an unnumbered ticket order from an OrderUserDetailedUnnumbered. onBind
 * first branches on the order's unnumberedType to reveal the single layout block that type needs:
 * the trip activation count, the on-train departure and train, or the suburban trip date and
 * ticket count. It then fills the sections every type shares: ticket count, order number and
 * status, creation time, and price. bindRouteInfo is the shared helper that TRIPS and SUBURBAN use
 * to show the route line and route type. The listener passed to the constructor also receives
 * clicks on the trip date button.
 */
package app.orders

import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderTrainInfoBinding
import app.catalog.TrainType
import app.events.config.ResourceUtils
import app.events.config.ResourceUtils.getPluralString
import app.localization.stationNameOrDefault
import app.orders.details.OrderDetailsAdapter2
import app.status.PaymentStatus
import app.types2.SearchCategory
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import by.rw.client.R
import datetime.formatDateTimeLabel
import datetime.formatDateWithTime
import java.math.BigDecimal
import recycler.ItemBinder
import views.ViewUtils
import views.ViewUtils.hide
import views.ViewUtils.show

internal class UnnumberedOrderItem(
    order: OrderUserDetailedUnnumbered,
    val listener: OrderDetailsAdapter2.TicketViewHolder,
    val validUntil: Int
) : ItemBinder<Any, OrderDetailsAdapter2.TicketViewHolder>(order, listener) {

    /**
     * dataItem arrives as Any, and the cast on the next line throws ClassCastException unless it
     * is an OrderUserDetailedUnnumbered; the smart cast then lets the rest of the method read its
     * fields directly.
     */
    override fun onBind(dataItem: Any, holder: OrderDetailsAdapter2.TicketViewHolder) {
        dataItem as OrderUserDetailedUnnumbered
        holder as OrderDetailsAdapter2.TicketViewHolder

        // The binding is taken from the holder's current itemView on every bind, so a recycled
        // holder always has its own views filled.
        val ticketBinding = OrderTrainInfoBinding.bind(holder.itemView)
        // Only the branch matching the order's type calls show on its block; any other type falls
        // to else and reveals none of them, but still gets the shared sections below.
        when (dataItem.unnumberedType) {
            SearchCategory.TRIPS -> {
                bindRouteInfo(dataItem, ticketBinding)
                with(ticketBinding) {
                    show(layoutTripsToActivate)
                    // text_trips_to_activate is formatted with tripsToActivate first and tripCount
                    // second.
                    textTripsToActivate.text = root.context.getString(
                        R.string.text_trips_to_activate,
                        dataItem.tripsToActivate,
                        dataItem.tripCount
                    )
                }
            }
            SearchCategory.ONLY_ON_TRAIN -> {
                with(ticketBinding) {
                    show(layoutOrderOnTrain)
                    textDepartureStationOnTrain.text =
                        dataItem.departureInfo.station.stationNameOrDefault()
                    with(dataItem.departureInfo) {
                        textDepartureTimeOnTrain.text =
                            formatDateWithTime(date, time, true)
                    }
                    val trainType = k0_2.G(dataItem.trainInfo.trainTypeCode)
                    with(layoutTrainInfo) {
                        // An UNKNOWN type hides the type label, but the icon is still set from
                        // that type's iconRes.
                        if (trainType == TrainType.UNKNOWN) {
                            hide(textTrainType)
                        } else {
                            textTrainType.text = trainType.label
                        }
                        imgTrainIcon.setImageResource(trainType.iconRes)
                        textTrainNameInfo.text = dataItem.trainInfo.trainName
                        textTrainNumber.text = dataItem.trainInfo.trainNumber
                    }
                }
            }
            SearchCategory.SUBURBAN -> {
                bindRouteInfo(dataItem, ticketBinding)
                with(ticketBinding.layoutTripDateDetailed) {
                    show(mainFrame)
                    textTripDate.text = formatDateWithTime(dataItem.departureInfo.date, null, true)
                    // validUntil fills the title_trip_valid_until label, for example 5 gives that
                    // string formatted with 5.
                    buttonTripDate.setOnClickListener(listener)
                    labelTripDate.text =
                        mainFrame.context.getString(R.string.title_trip_valid_until, validUntil)
                }
                // The ticket count is passed twice, once to pick the plural form and once as the
                // format argument, so 3 tickets picks the plural form and shows 3.
                val ticketCount = dataItem.tickets.size
                with(ticketBinding.layoutNumberOfTickets) {
                    show(getRoot())
                    textView.text = getPluralString(
                        R.plurals.text_tickets_count,
                        ticketCount,
                        ticketCount
                    )
                }
            }
            else -> Unit
        }

        val ticketCount = 1
        with(ticketBinding.layoutNumberOfTickets) {
            textView.text = getPluralString(
                R.plurals.text_tickets_count,
                ticketCount,
                ticketCount
            )
        }

        with(ticketBinding.layoutOrderingInfo) {
            // etsNum goes into number_character and a comma is appended to the result.
            val numberSign = root.context.getString(R.string.number_character, dataItem.etsNum)
            orderNumberText.text = numberSign + ","

            val status = dataItem.status
            orderStatusText.text = status.label
            // Only PaymentStatus.R is coloured with errorColor; every other status uses the
            // platform black.
            ViewUtils.setTextColorRes(
                orderStatusText,
                if (status == PaymentStatus.R) R.color.errorColor else android.R.color.black
            )

            createTimeText.text = root.context.getString(
                R.string.created_in,
                formatDateTimeLabel(dataItem.createTime)
            )
        }

        with(ticketBinding.layoutOrderPrice) {
            val currencyCode = k0_2.o0(dataItem.cost)
            // compareTo ignores scale, so a cost of 0.00 counts as free and shows
            // payment_type_free. Any other cost shows the pricing source's shortName, or empty
            // text when pricingSource is null.
            val paymentSystem = if (dataItem.cost.compareTo(BigDecimal.ZERO) == 0) {
                ResourceUtils.getString(R.string.payment_type_free)
            } else {
                dataItem.pricingSource?.shortName.orEmpty()
            }

            currencyText.text = currencyCode
            // paid_on takes the ordering time label first and then the payment wording chosen
            // above.
            orderPriceText.text = root.context.getString(
                R.string.paid_on,
                formatDateTimeLabel(dataItem.orderingTime),
                paymentSystem
            )
        }
    }

    /**
     * Shows layoutRouteInfo and writes the route as the departure and arrival station names joined
     * with divided_with_dash, each through stationNameOrDefault. It then sets the route type from
     * a pair, using the pair's second value as the image resource and its first as the text
     * resource. onBind calls it only for TRIPS and SUBURBAN.
     */
    fun bindRouteInfo(
        item: OrderUserDetailedUnnumbered,
        binding: OrderTrainInfoBinding
    ) {
        with(binding) {
            show(layoutRouteInfo)
            val departureStationName = item.departureInfo.station
            val arrivalStationName = item.arrivalInfo.station
            textRouteName.text = root.context.getString(
                R.string.divided_with_dash,
                departureStationName.stationNameOrDefault(),
                arrivalStationName.stationNameOrDefault()
            )
            val trainTypePair = k0_2.E(item.trainInfo.trainTypeCode)
            imgRouteType.setImageResource(trainTypePair.second)
            textRouteType.setText(trainTypePair.first)
        }
    }
}
