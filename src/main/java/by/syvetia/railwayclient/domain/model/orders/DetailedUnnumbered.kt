package by.syvetia.railwayclient.domain.model.orders

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory

import java.util.Date

class DetailedUnnumbered {
    @Parcelize
    data class Ticket(
        val id: Long,
        val etsNum: String,
        val orderId: Long,
        val departureDate: Date,
        val train: String?,
        val activationTime: Date
    ) : Parcelable

    /**
     * Every field defaults to the text "empty", nullable ones too, so a default-built passenger
     * holds no nulls; the tariff falls back to FULL.
     */
    @Parcelize
    data class Passenger(
        val firstName: String = "empty",
        val lastName: String = "empty",
        val documentType: String? = "empty",
        val documentNumber: String? = "empty",
        val phoneNumber: String? = "empty",
        val tariffType: PassengerCategory = PassengerCategory.FULL
    ) : Parcelable
}
