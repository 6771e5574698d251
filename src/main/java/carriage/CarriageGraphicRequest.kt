/*
 * Turns a selected carriage, its car type, the timetable entry and the passenger counts into a
 * GraphicRequirementDTO for fetching carriage graphics. toGraphicRequirement reads all its state
 * from the constructor values. It packs the carriage fields into one CarriageInfoDTO and wraps
 * that in a one-element list, next to the route, passenger and paging data.
 */
package carriage

import app.api.CarriageApi
import app.carselection.PassengerType
import app.catalog.CarType
import app.booking.tariffTypeAbbr
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageInfoDTO
import by.syvetia.railwayclient.data.api.dto.carriages.GraphicRequirementDTO
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils
import railway.codes.RailwayCode

class CarriageGraphicRequest(

    val source: CarriageApi,
    val carriage: Car,
    val carType: CarType,
    val timetableItem: TimetableItem,
    val passengers: Map<PassengerType, NumberOfPassengers>) {

    data class CarriageInfoState(
        val graphicsPrefetched: Boolean,
        val carriageInfo: Pair<CarriageDTO, CarriageDTO>
    )

    fun toGraphicRequirement(pageCount: Int): GraphicRequirementDTO {

        /**
         * Both date values sent below come from the fromDate of the timetable entry.
         */
        val toDate = timetableItem.fromDate
        val toTime = timetableItem.fromTimeFormatted

        /**
         * A seated count of 0 is sent as 1, so the request always asks for at least one seat; a
         * count of 3 stays 3.
         */
        val seatedOrOne = FragmentUtils.getSeatedPassengers(this.passengers).let { if (it == 0) 1 else it }
        val adultsCount = FragmentUtils.getAdultCount(this.passengers)
        val childrenWithoutPlace: Int = FragmentUtils.getChildWithoutSeatCount(this.passengers)
        val childrenWithPlace: Int = FragmentUtils.getChildWithSeatCount(this.passengers)

        /**
         * Free seat numbers are sent as one comma-joined string, so seats 3, 5 and 7 become
         * "3,5,7".
         */
        val freeSeatNumbersAsString = carriage.freeSeats.joinToString(",")
        val priceValue = carriage.priceValue
        /**
         * A comma decimal separator is swapped for a dot, so "12,50" becomes 12.50; null or
         * unparsable text gives null.
         */
        val altPrice = carriage.altPrice?.replace(",", ".")?.toBigDecimalOrNull()

        val fromStationId = timetableItem.fromStationId
        val toStationId = timetableItem.toStationId
        val fromDate = toDate
        val type = "V"
        val typePlace = carType.shortName
        /**
         * getValue throws NoSuchElementException when the carriage's typeShow has no entry in the
         * registry map.
         */
        val typeCode = RailwayCode.REGISTRY.displayNameToCode.getValue(carriage.typeShow)

        /**
         * dateText falls back to the timetable's fromDate when the carriage has none.
         */
        val carriageInfo = CarriageInfoDTO(
            carriage.addSigns,
            carriage.carrier,
            carriage.dateText ?: toDate,
            freeSeatNumbersAsString,
            carriage.number,
            carriage.isElectronicRegistrationAvailable,
            carriage.saleOnTwo,
            carriage.tariffTypeAbbr,
            carriage.classServiceInt,
            carriage.subType,
            priceValue,
            altPrice,
            typePlace,
            typeCode
        )
        val carInfo = listOf(carriageInfo)
        return GraphicRequirementDTO(
            toStationId,
            carInfo,
            adultsCount,
            childrenWithPlace,
            childrenWithoutPlace,
            seatedOrOne,
            fromStationId,
            fromDate,
            toTime,
            type,
            timetableItem.trainNumber,
            pageCount,
        )
    }
}
