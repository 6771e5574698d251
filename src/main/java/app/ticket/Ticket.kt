/*
 * Holds one booked ticket with its cost, seat, passengers and optional barcode image. It is built
 * either from a TicketDTO through map or through the two shorter constructors. map copies the DTO
 * fields, turns each passenger DTO into a Passenger tied to the ticket's id, and normalises seat
 * separators before formatting them. Equality, hashing and the text form are written by hand over
 * the same fourteen properties, so two tickets match only when every field is equal, passengers
 * and barcode included.
 */
package app.ticket

import android.graphics.Bitmap
import by.syvetia.railwayclient.data.api.dto.numberedorders.TicketDTO
import app.codes.ToggleKind
import app.codes.VerticalAlign
import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import app.status.PaymentStatus
import messages.SnackbarUtils
import java.math.BigDecimal

/**
 * passengers and barcode are var and take part in hashCode. Changing either while the ticket sits
 * in a hashed set or map key moves its hash.
 */
class Ticket(
        @JvmField
        val id: Long,
        @JvmField
        val orderId: Long,
        @JvmField
        val status: PaymentStatus,
        @JvmField
        val expressNumber: String?,
        @JvmField
        val cost: BigDecimal,
        @JvmField
        val costEuro: BigDecimal,
        @JvmField
        val currencyCode: String,
        @JvmField
        var passengers: List<Passenger>,
        @JvmField
        var barcode: Bitmap? = null,
        @JvmField
        val registrationStatus: ToggleKind,
        @JvmField
        val tariffType: PassengerCategory,
        @JvmField
        val seatNumber: String,
        @JvmField
        val seatDesc: VerticalAlign?,
        @JvmField
        val beddingPaid: Boolean?
) {
    /**
     * Builds a ticket with no passengers and no barcode. Callers fill passengers and barcode later
     * through the mutable fields.
     */
    constructor(
            id: Long,
            orderId: Long,
            status: PaymentStatus,
            expressNumber: String?,
            cost: BigDecimal,
            costEuro: BigDecimal,
            currencyCode: String,
            registrationStatus: ToggleKind,
            tariffType: PassengerCategory,
            seatNumber: String,
            seatDesc: VerticalAlign?,
            beddingPaid: Boolean?
    ) : this(
            id,
            orderId,
            status,
            expressNumber,
            cost,
            costEuro,
            currencyCode,
            emptyList(),
            barcode = null,
            registrationStatus = registrationStatus,
            tariffType = tariffType,
            seatNumber = seatNumber,
            seatDesc = seatDesc,
            beddingPaid = beddingPaid
    )

    /**
     * Placeholder ticket: ids of -1, zero costs, empty currency and seat, and fixed enum defaults.
     * It is equal to any other ticket built this way until its mutable fields change.
     */
    constructor() : this(
            id = -1,
            orderId = -1,
            status = PaymentStatus.B,
            expressNumber = null,
            cost = BigDecimal.ZERO,
            costEuro = BigDecimal.ZERO,
            currencyCode = "",
            registrationStatus = ToggleKind.R,
            tariffType = PassengerCategory.FULL,
            seatNumber = "",
            seatDesc = null,
            beddingPaid = null
    )

    companion object {

        // Passenger names are lowercased and then have their first letter uppercased, so "ABC"
        // becomes "Abc". A null country becomes an empty string, and a null documentTypeDisplay
        // falls back to documentType.
        fun map(instance: TicketDTO): Ticket {
            // Commas and semicolons in the seat list both become ", " before formatSeats runs, so
            // "12,13;14" reaches it as "12, 13, 14". beddingPaid stays null when the DTO has no
            // service detail.
            return Ticket(
                    instance.id,
                    instance.orderId,
                    instance.status,
                    instance.expressNum,
                    instance.cost,
                    instance.costEuro,
                    instance.currencyCode,
                    instance.passengers.map { dto ->
                        Passenger(
                                id = dto.id,
                                ticketId = instance.id,
                                firstName = dto.firstName.lowercase().capitalize(),
                                lastName = dto.lastName.lowercase().capitalize(),
                                placesCount = dto.placesCount,
                                birthday = dto.birthday,
                                country = dto.country ?: "",
                                documentType = dto.documentType,
                                documentNumber = dto.documentNumber,
                                gender = dto.sex,
                                phoneNumber = dto.phoneNumber,
                                documentTypeDisplay = dto.documentTypeDisplay ?: dto.documentType)
                    },
                    registrationStatus = instance.registrationStatus,
                    tariffType = instance.tariffType,
                    seatNumber = SnackbarUtils.formatSeats(instance.ticketSeatDetail.seats.replace(",", ", ").replace(";", ", ")),
                    seatDesc = instance.ticketSeatDetail.seatDesc,
                    beddingPaid = instance.serviceDetail?.bedding
            )
        }
    }

    override fun toString(): String {
        // beddingPaid is printed under the label isBeddingPaid.
        return "Ticket(id=$id, orderId=$orderId, status=$status, expressNumber=$expressNumber, cost=$cost, costEuro=$costEuro, currencyCode=$currencyCode, passengers=$passengers, barcode=$barcode, registrationStatus=$registrationStatus, tariffType=$tariffType, seatNumber=$seatNumber, seatDesc=$seatDesc, isBeddingPaid=$beddingPaid)"
    }

    /**
     * Compares every property in declaration order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ticket) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (status != other.status) return false
        if (expressNumber != other.expressNumber) return false
        // BigDecimal equality also checks scale, so costs of 1.0 and 1.00 make two tickets
        // unequal.
        if (cost != other.cost) return false
        if (costEuro != other.costEuro) return false
        if (currencyCode != other.currencyCode) return false
        // The lists must hold equal Passenger values in the same order. The same passengers in a
        // different order do not match.
        if (passengers != other.passengers) return false
        if (barcode != other.barcode) return false
        if (registrationStatus != other.registrationStatus) return false
        if (tariffType != other.tariffType) return false
        if (seatNumber != other.seatNumber) return false
        if (seatDesc != other.seatDesc) return false
        if (beddingPaid != other.beddingPaid) return false

        return true
    }

    /**
     * Combines the same properties that equals compares, each step multiplying by 31. Null
     * optional fields add 0, so tickets that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (expressNumber?.hashCode() ?: 0)
        result = 31 * result + cost.hashCode()
        result = 31 * result + costEuro.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + passengers.hashCode()
        result = 31 * result + (barcode?.hashCode() ?: 0)
        result = 31 * result + registrationStatus.hashCode()
        result = 31 * result + tariffType.hashCode()
        result = 31 * result + seatNumber.hashCode()
        result = 31 * result + (seatDesc?.hashCode() ?: 0)
        result = 31 * result + (beddingPaid?.hashCode() ?: 0)
        return result
    }
}
