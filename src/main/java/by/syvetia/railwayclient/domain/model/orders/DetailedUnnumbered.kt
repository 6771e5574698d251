/*
 * Holds two parcelable records for an unnumbered order: a ticket that points to its order through
 * orderId, and a passenger. Parcelize generates their Parcel code, and JvmField exposes each
 * property as a plain Java field.
 */
package by.syvetia.railwayclient.domain.model.orders

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory

import java.util.Date

class DetailedUnnumbered {
    @Parcelize
    data class Ticket(
        @JvmField
        val id: Long,
        @JvmField
        val etsNum: String,
        @JvmField
        val orderId: Long,
        @JvmField
        val departureDate: Date,
        @JvmField
        val train: String?,
        @JvmField
        val activationTime: Date
    ) : Parcelable

    /**
     * Every argument has a default, so Passenger() builds with "empty" text and a FULL tariff.
     */
    @Parcelize
    data class Passenger(
        @JvmField
        val firstName: String = "empty",
        @JvmField
        val lastName: String = "empty",
        @JvmField
        val documentType: String? = "empty",
        @JvmField
        val documentNumber: String? = "empty",
        @JvmField
        val phoneNumber: String? = "empty",
        @JvmField
        val tariffType: PassengerCategory = PassengerCategory.FULL
    ) : Parcelable
}
