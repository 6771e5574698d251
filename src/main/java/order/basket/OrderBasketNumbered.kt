/*
 * Models a numbered order held in the basket with a payment deadline, carrying route, train,
 * carriage, seats, registration and tickets. The secondary constructor flattens an API OrderDTO
 * into this shape. The payment status and deadline come from the caller rather than the DTO.
 * Registration data is stored in orderRegistration and exposed to HasOrderRegistration through the
 * registration property.
 */
package order.basket

import app.status.PaymentStatus
import app.ticket.Ticket
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import by.syvetia.railwayclient.domain.model.orders.Order
import order.CarriageInfo
import order.HasOrderRegistration
import java.math.BigDecimal
import java.util.Date

/**
 * Fields are either set directly or filled by the DTO constructor below. The train number takes
 * the departure point's train number and falls back to the arrival point's only when the departure
 * one is null. Each ticket DTO is converted through Ticket.map, keeping list order. The nested
 * route, train and registration objects are rebuilt field by field rather than reused from the
 * DTO.
 */
data class OrderBasketNumbered(
    override val id: Long,
    override val status: PaymentStatus,
    val createTime: Date,
    val seatCount: Int,
    override val departureInfo: Order.RouteEndPointInfo,
    override val arrivalInfo: Order.RouteEndPointInfo,
    override val trainInfo: Order.TrainInfo,
    val carriageInfo: CarriageInfo,
    val seats: String,
    val orderRegistration: HasOrderRegistration.OrderRegistration,
    val tickets: List<Ticket>,
    override val cost: BigDecimal,
    val currencyCode: String,
    override val paymentEndTime: Date,
    val onlineReturnAllowed: Boolean
) : BasketOrder(), HasOrderRegistration {

    // Builds the basket entry from a numbered order returned by the API
    constructor(
        dto: OrderDTO,
        status: PaymentStatus,
        paymentEndTime: Date
    ) : this(
        id = dto.id,
        status = status,
        createTime = dto.createTime,
        seatCount = dto.seatCount,
        departureInfo = Order.RouteEndPointInfo(
            stationCode = dto.departureInfo.stationCode,
            date = dto.departureInfo.date,
            time = dto.departureInfo.time
        ),
        arrivalInfo = Order.RouteEndPointInfo(
            stationCode = dto.arrivalInfo.stationCode,
            date = dto.arrivalInfo.date,
            time = dto.arrivalInfo.time
        ),
        trainInfo = Order.TrainInfo(
            number = dto.departureInfo.trainNumber ?: dto.arrivalInfo.trainNumber,
            line = dto.trainLine,
            title = dto.trainTitle
        ),
        carriageInfo = CarriageInfo.fromDto(dto.orderCarriage),
        seats = dto.orderSeatDetail.seats,
        orderRegistration = HasOrderRegistration.OrderRegistration(
            allowed = dto.orderRegistration.allowed,
            needed = dto.orderRegistration.needed,
            status = dto.orderRegistration.status,
            stopTime = dto.orderRegistration.stopTime
        ),
        tickets = dto.tickets.map { ticketDTO -> Ticket.map(ticketDTO) },
        cost = dto.cost,
        currencyCode = dto.currencyCode,
        paymentEndTime = paymentEndTime,
        onlineReturnAllowed = dto.returnAllowed
    )

    /**
     * Returns the same instance stored in orderRegistration, so the two properties always agree.
     */
    override val registration: HasOrderRegistration.OrderRegistration
        get() = orderRegistration
}
