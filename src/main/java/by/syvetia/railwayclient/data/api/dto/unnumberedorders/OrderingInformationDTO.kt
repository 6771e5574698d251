/*
 * Holds the JSON form of one order: stations, route, tariff, prices, trip count and a nested
 * passenger, each field tied to the JSON key of the same name by Gson's SerializedName on its
 * backing field. Money values use BigDecimal so decimal amounts keep their exact digits.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson sets these fields by reflection, so a key missing from the JSON leaves a field null even
 * when its type is non-null. Departure date and time stay raw strings here, unlike the Date fields
 * in TicketDTO.
 */
data class OrderingInformationDTO(
    @field:SerializedName("arrStationCode")
    val arrStationCode: String,
    @field:SerializedName("baggageType")
    val baggageType: String?,
    @field:SerializedName("basketId")
    val basketId: String?,
    @field:SerializedName("cost")
    val cost: BigDecimal,
    @field:SerializedName("depStationCode")
    val depStationCode: String,
    @field:SerializedName("departureDate")
    val departureDate: String?,
    @field:SerializedName("departureTime")
    val departureTime: String?,
    @field:SerializedName("directionType")
    val directionType: String?,
    @field:SerializedName("distance")
    val distance: Int,
    @field:SerializedName("fullPrice")
    val fullPrice: BigDecimal,
    @field:SerializedName("orderType")
    val orderType: String,
    @field:SerializedName("tripPassenger")
    val tripPassenger: TripPassengerDTO,
    @field:SerializedName("privilegeType")
    val privilegeType: String?,
    @field:SerializedName("routeId")
    val routeId: String,
    @field:SerializedName("tariffId")
    val tariffId: Int,
    @field:SerializedName("ticketPrice")
    val ticketPrice: BigDecimal,
    @field:SerializedName("ticketType")
    val ticketType: String,
    @field:SerializedName("train")
    val train: String?,
    @field:SerializedName("trainLine")
    val trainLine: String,
    @field:SerializedName("trainTitle")
    val trainTitle: String?,
    @field:SerializedName("tripsCount")
    val tripsCount: Int
)
