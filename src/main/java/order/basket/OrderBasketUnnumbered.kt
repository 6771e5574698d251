/*
 * Models an unnumbered order held in the basket, with route, train, passenger, price and trip
 * counts next to its payment deadline. The secondary constructor maps an unnumbered-orders API
 * OrderDTO and takes the payment status and deadline from the caller. HasNumber is backed by
 * ticketId, which the DTO constructor always sets to null.
 */
package order.basket

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import app.status.PaymentStatus
import app.types2.SearchCategory
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.Order
import order.HasNumber
import java.math.BigDecimal
import java.util.Date

/**
 * When built from the DTO, the arrival date and time stay null because only the arrival station
 * code is taken. Passenger names are lowercased and then given a capital first letter, so "ANNA"
 * becomes "Anna". tripsToActivate is derived as tripCount minus activatedTripCount, so 10 trips
 * with 3 activated gives 7. The primary constructor does not enforce that relation. The tariff
 * type is copied both into the passenger and into tariffType.
 */
data class OrderBasketUnnumbered(
    override val id: Long,
    override val ticketId: Long?,
    override val status: PaymentStatus,
    val unnumberedType: SearchCategory,
    val createTime: Date,
    override val departureInfo: Order.RouteEndPointInfo,
    override val arrivalInfo: Order.RouteEndPointInfo,
    override val trainInfo: Order.TrainInfo,
    override val cost: BigDecimal,
    val ticketPrice: BigDecimal,
    override val paymentEndTime: Date,
    val passenger: DetailedUnnumbered.Passenger,
    val tripCount: Int,
    val activatedTripCount: Int,
    val tripsToActivate: Int,
    val tariffType: PassengerCategory
) : BasketOrder(), HasNumber {

    // Builds the basket entry from an unnumbered order returned by the API
    constructor(
        dto: OrderDTO,
        status: PaymentStatus,
        paymentEndTime: Date
    ) : this(
        id = dto.id,
        ticketId = null,
        status = status,
        unnumberedType = dto.unnumberedType,
        createTime = dto.createTime,
        departureInfo = Order.RouteEndPointInfo(
            stationCode = dto.depStationCode,
            date = dto.departureDate,
            time = dto.departureTime
        ),
        arrivalInfo = Order.RouteEndPointInfo(
            stationCode = dto.arrStationCode,
            date = null,
            time = null
        ),
        trainInfo = Order.TrainInfo(
            number = dto.train,
            line = dto.trainLine,
            title = dto.trainTitle
        ),
        cost = dto.cost,
        ticketPrice = dto.ticketPrice,
        paymentEndTime = paymentEndTime,
        passenger = dto.passenger.let { passengerDTO ->
            DetailedUnnumbered.Passenger(
                firstName = passengerDTO.firstName.lowercase().capitalize(),
                lastName = passengerDTO.lastName.lowercase().capitalize(),
                documentType = passengerDTO.documentType,
                documentNumber = passengerDTO.documentNumber,
                phoneNumber = passengerDTO.phone,
                tariffType = dto.tariffType
            )
        },
        tripCount = dto.tripCount,
        activatedTripCount = dto.activatedTripCount,
        tripsToActivate = dto.tripCount - dto.activatedTripCount,
        tariffType = dto.tariffType
    )

    /**
     * Null for every entry built from a DTO; only the primary constructor can supply a ticketId.
     */
    override val number: Long?
        get() = ticketId
}
