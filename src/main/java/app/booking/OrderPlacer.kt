/*
 * Sends numbered-order requests and turns order data into the request DTO. placeOrderAuth builds
 * an OrderingInformationDTO from one OrderData with the stored locale and posts it through the
 * order API. The call is wrapped by the inherited subscribeResult, which stores the returned
 * basket on success. buildOrderingInformation is also used by GuestOrderFunction. It copies
 * station, train and car fields, maps each passenger to a TripPassengerDTO, resolves seat bounds
 * from the car's free-seat list and assembles the final DTO.
 */
package app.booking
import by.syvetia.railwayclient.domain.model.entities.timetable.trainTypeCode

import app.mapping.OrderRepository
import app.timetable.ErrorConverterHolder
import app.timetable.PassengerListBuilder
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderingInformationDTO
import by.syvetia.railwayclient.data.api.dto.numberedorders.TripCarriageDTO
import by.syvetia.railwayclient.data.api.dto.numberedorders.TripPassengerDTO
import by.syvetia.railwayclient.data.api.dto.numberedorders.TripSeatDetailDTO
import app.railway.model.OrderData
import app.railway.model.Outcome
import io.reactivex.Flowable
import preferences.AppSettings
import preferences.locale

class OrderPlacer(
	val apiService: OrderRepository,
    val orderMapper: PassengerListBuilder,
    val sessionStore: AppSettings,
    errorHandler: ErrorConverterHolder
) : RequestHandler<OrderDTO>(errorHandler) {

    fun placeOrderAuth(orderData: OrderData): Flowable<Outcome<OrderDTO>> {
	    // Into the stored basket, as the guest path does; the answer's basket is stored then.
	    val orderingInformation = buildOrderingInformation(orderData, sessionStore.locale)
	    return subscribeResult(apiService.orderApi.createOrder(orderingInformation, "YOUR_API_TOKEN")) {
                // The basket is saved with an empty token, while the guest path saves the token
                // from the answer.
                sessionStore.saveBasketSession("", it.basketId)
            }
    }

    fun buildOrderingInformation(orderData: OrderData, language: String?): OrderingInformationDTO {
	    val timetableItem = orderData.timetableItem
	    val car = orderData.car
	    val toStationId = timetableItem.toStationId
	    val fromStationId = timetableItem.fromStationId
	    val fromDate = timetableItem.fromDate
	    val fromTime = timetableItem.fromTimeFormatted
	    val electronicRegistrationAvailable = car.isElectronicRegistrationAvailable
	    // Registration is requested only when the car supports electronic registration and the
	    // order asks for it; either being false gives false.
	    val requireRegistration = electronicRegistrationAvailable && orderData.registrationNeeded
	    val trainNumber = timetableItem.trainNumber
	    val trainName = timetableItem.trainName
	    val trainTypeCode = timetableItem.trainTypeCode
	    val carTypeShortName = orderData.carType.shortName
	    val carNumber = car.number
	    val carrier = car.carrier
	    val saleOnTwo = car.saleOnTwo
	    val tariffTypeAbbr = car.tariffTypeAbbr
	    val classServiceInt = car.classServiceInt

        val trainLetter = car.trainLetter
        val addSigns = car.addSigns
        val uz = car.uz
        val ukeb = car.isUkeb
        val siop = car.isSiop
        val passengerList = orderData.passengersData.map {
            val passenger = it.passenger!!
            val placesCount = it.placesCount
            // The mapping follows the enum's declaration order, so reordering that enum changes
            // the strings sent; ordinals above 2 throw NoWhenBranchMatchedException.
            val passengerType = when (it.passengerType.ordinal) {
                0 -> "ADULT"
                1 -> "CHILD_WITH_PLACE"
                2 -> "CHILD_WITHOUT_PLACE"
                else -> throw NoWhenBranchMatchedException()
            }
            // A missing document number or type is handed to
            // PassengerListBuilder.throwMissingPassenger with the field's name.
            val documentNumber = passenger.documentNumber ?: PassengerListBuilder.throwMissingPassenger("document number")
            val documentType = passenger.documentType ?: PassengerListBuilder.throwMissingPassenger("document type")
            TripPassengerDTO(
                passenger.birthday,
                passenger.country,
                0,
                documentNumber,
                documentType,
                passenger.email,
                passenger.firstName,
                passenger.id,
                passenger.lastName,
                passengerType,
                passenger.patronymic,
                placesCount,
                passenger.sex
            )
        }

        // The passenger list in the request is whatever orderMapper.interleavePassengers returns
        // for the mapped list.
        val interleavedPassengerList = orderMapper.interleavePassengers(passengerList)
        val seatsParameters = orderData.seatsParameters
        val compartmentName = seatsParameters.compartmentType?.name
        val carSeats = car.freeSeats
        // numFrom and numTo are indexes into car.freeSeats. The seat string at that index has
        // PassengerListBuilder.NON_DIGITS_REGEX matches removed and is parsed as an Int. An index
        // outside the list, or a remainder that is not a number, throws.
        val numFrom = seatsParameters.numFrom?.let {
            PassengerListBuilder.NON_DIGITS_REGEX.replace(carSeats[it], "").toInt()
        }

        val numTo = seatsParameters.numTo?.let {
            PassengerListBuilder.NON_DIGITS_REGEX.replace(carSeats[it], "").toInt()
        }

        // Bedding is sent as null, not false, when the car offers none, so the choice reaches the
        // request only for cars that allow it.
        val bedding = if (car.isBeddingAvailable) orderData.beddingNeeded else null

        val tripSeatDetailDTO = TripSeatDetailDTO(
            seatsParameters.bottomCount,
            compartmentName,
            numFrom,
            numTo,
            seatsParameters.partType,
            seatsParameters.topCount,
            bedding
        )
        val tripCarriageDTO = TripCarriageDTO(
            addSigns,
            carNumber,
            carrier,
            saleOnTwo,
            tariffTypeAbbr,
            classServiceInt,
            trainLetter,
            carTypeShortName,
            uz,
            ukeb,
            siop
        )

        // Arguments are positional and must match the DTO constructor order; the literal "TO" and
        // the null slots are the same for every order.
        return OrderingInformationDTO(
            toStationId,
            language,
            fromStationId,
            fromDate,
            fromTime,
            "TO",
            null,
            electronicRegistrationAvailable,
            requireRegistration,
            null,
            null,
            trainNumber,
            trainName,
            trainTypeCode,
            null,
            tripCarriageDTO,
            interleavedPassengerList,
            tripSeatDetailDTO
        )

    }
}
