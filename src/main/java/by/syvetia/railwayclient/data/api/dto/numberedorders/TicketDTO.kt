/*
 * Describes one ticket of a numbered order as Gson reads it from JSON, with each property bound to
 * its JSON key by SerializedName, so Kotlin names can change without changing the wire format.
 * Seat detail and the passenger list are declared non-null, while return info, tariff detail and
 * service detail are nullable.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import app.codes.ToggleKind
import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import app.status.PaymentStatus
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * tariffType holds the domain TariffType, imported under the alias PassengerCategory; cost and
 * costEuro use BigDecimal to keep decimal amounts exact.
 */
data class TicketDTO(
    @SerializedName("cost")
    val cost: BigDecimal,
    @SerializedName("costEuro")
    val costEuro: BigDecimal,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("expressNum")
    val expressNum: String,
    @SerializedName("hasQrCode")
    val hasQrCode: Boolean,
    @SerializedName("id")
    val id: Long,
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("passengerCount")
    val passengerCount: Int,
    @SerializedName("passengers")
    val passengers: List<PassengerDTO>,
    @SerializedName("registrationStatus")
    val registrationStatus: ToggleKind,
    @SerializedName("registrationTime")
    val registrationTime: String?,
    @SerializedName("serviceDetail")
    val serviceDetail: ServiceDetailDTO?,
    @SerializedName("status")
    val status: PaymentStatus,
    @SerializedName("tariffDetail")
    val tariffDetail: TariffDetailDTO?,
    @SerializedName("tariffType")
    val tariffType: PassengerCategory,
    @SerializedName("ticketNum")
    val ticketNum: Int,
    @SerializedName("ticketReturnInfo")
    val ticketReturnInfo: TicketReturnInfoDTO?,
    @SerializedName("ticketSeatDetail")
    val ticketSeatDetail: TicketSeatDetailDTO,
    @SerializedName("tlistIssued")
    val tlistIssued: Boolean?
)
