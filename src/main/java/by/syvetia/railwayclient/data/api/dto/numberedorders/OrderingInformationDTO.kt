/*
 * Holds one train order as Gson reads it from JSON, with each field tied to the key in its
 * SerializedName annotation. It carries the departure and arrival station codes, departure date
 * and time, train identity, registration flags, and nested carriage, passenger list and seat
 * detail objects.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

/**
 * Fields with a null default may be left out when Kotlin code builds this class. trainLine is
 * nullable but has no default, so callers must still pass it. Dates and times stay raw strings.
 */
data class OrderingInformationDTO(
        @SerializedName("arrStationCode") val arrStationCode : String,
        @SerializedName("basketId") val basketId : String? = null,
        @SerializedName("depStationCode") val depStationCode : String,
        @SerializedName("departureDate") val departureDate : String,
        @SerializedName("departureTime") val departureTime : String,
        @SerializedName("directionType") val directionType : String? = null,
        @SerializedName("globalPrice") val globalPrice : Boolean? = null,
        @SerializedName("registrationAllowed") val registrationAllowed : Boolean,
        @SerializedName("registrationNeeded") val registrationNeeded : Boolean,
        @SerializedName("startingDate") val startingDate : String? = null,
        @SerializedName("thereExpressNum") val thereExpressNum : String? = null,
        @SerializedName("train") val train : String,
        @SerializedName("trainTitle") val trainTitle : String,
        @SerializedName("trainLine") val trainLine : String?,
        @SerializedName("trainType") val trainType : String? = null,
        @SerializedName("tripCarriage") val tripCarriage : TripCarriageDTO,
        @SerializedName("tripPassengers") val tripPassengers : List<TripPassengerDTO>,
        @SerializedName("tripSeatDetail") val tripSeatDetail : TripSeatDetailDTO )
