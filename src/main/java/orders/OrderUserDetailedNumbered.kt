/*
 * Holds the full details of one numbered order: route end points, train, carriage, seats, price,
 * registration and return settings. Passengers, a note and payment info are set after
 * construction. It is an OrderBase that also exposes its registration through
 * HasOrderRegistration. A no-argument constructor fills every field with fixed values.
 */
package orders

import by.syvetia.railwayclient.domain.model.orders.Order.RouteEndPointInfo
import by.syvetia.railwayclient.domain.model.orders.Order.TrainInfo
import app.directory.PaymentSystem as ExtraInfo
import java.math.BigDecimal
import java.util.Date
import order.CarriageInfo
import order.HasOrderRegistration
import order.HasOrderRegistration.OrderRegistration
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import app.status.PaymentStatus
import app.ticket.Ticket

data class DetailedNumberedOrder(
    override val id: Long,
    @JvmField
    val expressNum: String,
    override val orderType: OrderTab,
    @JvmField
    val createTime: Date,
    override val status: PaymentStatus,

    override val departureInfo: RouteEndPointInfo,
    override val arrivalInfo: RouteEndPointInfo,
    override val trainInfo: TrainInfo,
    @JvmField
    val carriageInfo: CarriageInfo,
    @JvmField
    val seats: String,
    @JvmField
    val orderRegistration: OrderRegistration,
    @JvmField
    val seatCount: Int,
    override val cost: BigDecimal,
    @JvmField
    val currencyCode: String,

    override val orderingTime: Date,
    @JvmField
    val onlineReturnAllowed: Boolean,
    @JvmField
    val paymentSystemType: PaymentSystem,
    @JvmField
    val orderReturnType: Int
) : OrderBase(), HasOrderRegistration {

    override val registration: OrderRegistration
        get() = orderRegistration

    /**
     * Declared in the body, so passengers, note and extraInfo are left out of the data class's
     * equals, hashCode, copy and toString; copy gives a new object with these three back at their
     * initial values.
     */
    @JvmField
    var passengers: List<Ticket> = emptyList()

    @JvmField
    var note: String? = null

    @JvmField
    var extraInfo: ExtraInfo? = null

    /** The trip of the order, as the details screen reads its departure date. */
    val trip: Trip get() = Trip(departureInfo)

    /** The departure date of the order's trip (the end point's own Date). */
    class Trip(private val departure: RouteEndPointInfo) {
        // Reads the date from the wrapped end point on every call, so it always follows that
        // departure.
        val departureDate: Date? get() = departure.date
    }

    /**
     * Id and seat count are -1, strings are empty and cost is zero. createTime and orderingTime
     * both come from the clock at construction, so two such objects made at different moments are
     * not equal.
     */
    constructor() : this(
        id = -1L,
        expressNum = "",
        orderType = OrderTab.PAST,
        createTime = Date(),
        status = PaymentStatus.PAID,

        departureInfo = RouteEndPointInfo(),
        arrivalInfo = RouteEndPointInfo(),
        trainInfo = TrainInfo(null, null, null),
        carriageInfo = CarriageInfo(),
        seats = "",
        orderRegistration = OrderRegistration(),
        seatCount = -1,
        cost = BigDecimal.ZERO,
        currencyCode = "",

        orderingTime = Date(),
        onlineReturnAllowed = false,
        paymentSystemType = PaymentSystem.BB_IA,
        orderReturnType = 4
    )
}
