package app.booking

import app.passengers2.UOrder
import app.passengers3.PassengerType
import app.railway.model.Outcome
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO
import by.syvetia.railwayclient.domain.enums.orders.TariffType
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderingInformationDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.TripPassengerDTO
import io.reactivex.Flowable
import java.text.SimpleDateFormat
import java.util.Locale
import preferences.locale

/**
 * Places one unnumbered order through [orderPlacer]: POST /v1/unnumbered/orders/auth with the
 * order's tariff, date, passenger and prices (from the placer's fare calculator), into the stored
 * basket; the basket of the answer is stored then, as the guest's numbered order does
 * (GuestOrderFunction), for the basket screen to list.
 */
class PlaceOrderFunction(private val orderPlacer: UnnumberedOrderPlacer) : (UOrder) -> Flowable<Outcome<OrderDTO>> {

    override fun invoke(order: UOrder): Flowable<Outcome<OrderDTO>> {
        val session = by.syvetia.railwayclient.Application.appComponent.appSettings
        // A train's order (TRAIN) carries its tariff on the timetable item, the others as the selected tariff.
        val item = if (order.uBundler.orderType == app.order.sort.OrderSortType.TRAIN) order.uBundler.timetableItem else null
        val tariff = item?.tariff ?: order.uBundler.selectedTariff
        val fare = orderPlacer.orderCache.calculate(tariff, order)
        val passenger = order.uPassengerData.passenger
        val information = OrderingInformationDTO(
            arrStationCode = tariff.toStationExp,
            baggageType = baggageTypes[order.uPassengerType],
            basketId = session.locale.ifEmpty { null },
            cost = fare.price,
            depStationCode = tariff.fromStationExp,
            departureDate = order.uBundler.date.dateOrEveryDay,
            departureTime = item?.fromTimeFormatted,
            directionType = null,
            distance = tariff.distance,
            fullPrice = fare.fullPrice,
            orderType = order.uBundler.orderType.name,
            tripPassenger = TripPassengerDTO(
                birthday = passenger?.birthday,
                documentNumber = passenger?.documentNumber,
                documentType = passenger?.documentType,
                firstName = passenger?.firstName.orEmpty(),
                id = passenger?.id ?: 0,
                lastName = passenger?.lastName.orEmpty(),
                passengerType = order.uPassengerData.passengerType.name,
                patronymic = passenger?.patronymic,
                phone = passenger?.phoneNumber,
            ),
            privilegeType = order.privilege?.id,
            routeId = tariff.routeId,
            tariffId = tariff.id,
            ticketPrice = fare.ticketPrice,
            ticketType = ticketTypes.getValue(order.uPassengerType).name,
            train = item?.trainNumber,
            trainLine = tariff.train_type,
            trainTitle = null,
            tripsCount = order.tripsCount,
        )
        return orderPlacer.subscribeResult(
            orderPlacer.orderApi.service.authorizeOrder(information, "YOUR_API_KEY")
        ) { placed -> placed.basketId?.let { session.saveBasketSession("", it) } }
    }

    private companion object {
        /** The order's tariff type (the answer's ticketType) of each kind of ticket on the count screen. */
        val ticketTypes = mapOf(
            PassengerType.ADULT to TariffType.FULL,
            PassengerType.FREE to TariffType.FREE,
            PassengerType.PREFERENTIAL to TariffType.PRIVILEGE,
            PassengerType.HAND_LUGGAGE to TariffType.BAGGAGE,
            PassengerType.BICYCLE to TariffType.BAGGAGE,
            PassengerType.ANIMALS to TariffType.BAGGAGE,
        )

        /** The tariff's baggage ids (see BaggagePriceResolver): hand luggage 1, bicycle 2, animals 3. */
        val baggageTypes = mapOf(
            PassengerType.HAND_LUGGAGE to "1",
            PassengerType.BICYCLE to "2",
            PassengerType.ANIMALS to "3",
        )
    }
}
