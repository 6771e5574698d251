/*
 * Holds one unnumbered-ticket order as a mutable record that fills the OrderBase and HasNumber
 * members, plus its trip counts, tariff and activation time. ofShortDto builds it from a short
 * order DTO: it copies most fields straight across, rebuilds the route endpoints and train info as
 * Order value objects, derives the trips left to activate, and shifts the activation start by an
 * offset the caller gives.
 */
package orders

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import app.status.PaymentStatus
import app.types2.SearchCategory

import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderShortDTO
import by.syvetia.railwayclient.domain.model.orders.Order

import order.HasNumber

import java.math.BigDecimal
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every constructor field, the mutable ones
 * included, so changing a field after the object is put in a hash set or map changes its hash.
 */
data class OrderUserUnnumbered(
        override var id: Long,
        override var ticketId: Long?,
        override var orderType: OrderTab,
        override var status: PaymentStatus,
        @JvmField
        var createTime: Date,
        @JvmField
        var etsNum: String,
        @JvmField
        var etsTicketNum: String?,
        @JvmField
        var unnumberedType: SearchCategory,
        override var departureInfo: Order.RouteEndPointInfo,
        override var arrivalInfo: Order.RouteEndPointInfo,
        override var trainInfo: Order.TrainInfo,
        override var cost: BigDecimal,
        @JvmField
        var ticketPrice: BigDecimal,
        @JvmField
        var tripCount: Int,
        @JvmField
        var activatedTripCount: Int,
        @JvmField
        var tripsToActivate: Int,
        @JvmField
        var tariffType: PassengerCategory,
        override var orderingTime: Date,
        @JvmField
        val activationStartTime: Date
) : OrderBase(), HasNumber {

    companion object {
        /**
         * Arrival carries its station code and the trip's date, without time. tripsToActivate is
         * computed, not read: 10 trips with 3 activated gives 7. timeOffset is added in
         * milliseconds, as Date.time is, to a copy: the DTO's dates stay as read.
         */
        fun ofShortDto(order: OrderShortDTO, type: OrderTab, timeOffset: Long): OrderUserUnnumbered {
            // With no activation start, an orderingTime of 1,000,000 ms and a timeOffset of
            // 3,600,000 give an activationStartTime of 4,600,000 ms, while orderingTime keeps its
            // unshifted 1,000,000; createTime is not shifted either.
            return OrderUserUnnumbered(
                    id = order.id,
                    ticketId = order.ticketId,
                    orderType = type,
                    status = order.status,
                    createTime = order.createTime,
                    etsNum = order.etsNum,
                    etsTicketNum = order.etsTicketNum,
                    unnumberedType = order.unnumberedType,
                    departureInfo = Order.RouteEndPointInfo(order.depStationCode, order.departureDate, order.departureTime),
                    arrivalInfo = Order.RouteEndPointInfo(order.arrStationCode, order.departureDate, null),
                    trainInfo = Order.TrainInfo(order.train, order.trainLine, order.trainTitle),
                    cost = order.cost,
                    ticketPrice = order.ticketPrice,
                    tripCount = order.tripCount,
                    activatedTripCount = order.activatedTripCount,
                    tripsToActivate = order.tripCount - order.activatedTripCount,
                    tariffType = order.tariffType,
                    orderingTime = order.orderingTime,
                    // falls back to the ordering time, shifted by the offset in a Date of its own
                    activationStartTime = Date((order.activationStartTime ?: order.orderingTime).time + timeOffset)
            )
        }
    }
}
