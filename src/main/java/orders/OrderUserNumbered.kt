/*
 * Holds one numbered order as it appears in the order lists and builds it from a short order DTO.
 * fromShortDto copies the DTO's fields into domain objects and takes the tab from its caller
 * rather than from the DTO.
 */
package orders

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderShortDTO
import by.syvetia.railwayclient.domain.model.orders.Order.RouteEndPointInfo
import by.syvetia.railwayclient.domain.model.orders.Order.TrainInfo
import java.math.BigDecimal
import java.util.Date
import order.HasOrderRegistration
import order.HasOrderRegistration.OrderRegistration
import app.status.PaymentStatus

data class NumberedOrder(
    override val id: Long,
    @JvmField
    val expressNum: String?,
    override val orderType: OrderTab,
    @JvmField
    val createTime: Date,
    override val status: PaymentStatus,

    override val departureInfo: RouteEndPointInfo,
    override val arrivalInfo: RouteEndPointInfo,
    override val trainInfo: TrainInfo,
    @JvmField
    val carriageNum: Int?,
    @JvmField
    val seats: String?,
    @JvmField
    val seatCount: Int,

    override val orderingTime: Date,
    override val cost: BigDecimal,
    @JvmField
    val currencyCode: String,
    @JvmField
    val orderRegistration: OrderRegistration,
    @JvmField
    val onlineReturnAllowed: Boolean,
    @JvmField
    val returnTime: Date?
) : OrderBase(), HasOrderRegistration {

    /**
     * Satisfies HasOrderRegistration with the constructor value, so both names give the same
     * object.
     */
    override val registration: OrderRegistration
        get() = orderRegistration

    /**
     * Orders built here have no carriage number or seats, because fromShortDto sets both to null.
     */
    companion object {

        /**
         * The train number comes from the DTO's departure info, while line and title come from the
         * DTO's top level. Each end point copies only station code, date and time, so any other
         * end point field keeps its default. The registration is rebuilt from allowed, needed,
         * status and stopTime.
         */
        fun fromShortDto(order: OrderShortDTO,
            type: OrderTab) = NumberedOrder(
            id = order.id,
            expressNum = order.expressNum,
            orderType = type,
            createTime = order.createTime,
            status = order.status,

            departureInfo = RouteEndPointInfo(
                stationCode = order.departureInfo.stationCode,
                date = order.departureInfo.date,
                time = order.departureInfo.time
            ),
            arrivalInfo = RouteEndPointInfo(
                stationCode = order.arrivalInfo.stationCode,
                date = order.arrivalInfo.date,
                time = order.arrivalInfo.time
            ),
            trainInfo = TrainInfo(
                number = order.departureInfo.trainNumber,
                line = order.trainLine,
                title = order.trainTitle
            ),
            carriageNum = null,
            seats = null,
            seatCount = order.seatCount,

            orderingTime = order.orderingTime,
            cost = order.cost,
            currencyCode = order.currencyCode,
            orderRegistration = OrderRegistration(
                allowed = order.orderRegistration.allowed,
                needed = order.orderRegistration.needed,
                status = order.orderRegistration.status,
                stopTime = order.orderRegistration.stopTime
            ),
            onlineReturnAllowed = order.onlineReturnAllowed,
            returnTime = order.returnTime
        )
    }
}
