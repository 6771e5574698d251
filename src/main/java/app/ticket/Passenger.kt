/*
 * Holds one passenger of a ticket, with name, seat count, optional personal and document details,
 * and the owning ticket's id. tariffTypeName maps a tariff type to a category string and reads
 * only its argument, not the passenger's fields.
 */
package app.ticket

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory

data class Passenger(
        @JvmField
        val id: Long,
        @JvmField
        val ticketId: Long,

        @JvmField
        val firstName: String,
        @JvmField
        val lastName: String,

        @JvmField
        val placesCount: Int,

        @JvmField
        val gender: String?,
        @JvmField
        val birthday: String?,
        @JvmField
        val country: String,

        @JvmField
        val documentType: String?,
        @JvmField
        val documentNumber: String?,
        @JvmField
        val phoneNumber: String?,
        @JvmField
        val documentTypeDisplay: String?
) {
    // Chosen by the declaration position of the tariff type.
    fun tariffTypeName(tariffType: PassengerCategory): String =
            when (tariffType.ordinal) {
                // Ordinal 0 and any ordinal above 2 fall through to ADULT. Reordering the enum
                // constants changes which string each type gets.
                1 -> "CHILD_WITH_PLACE"
                2 -> "CHILD_WITHOUT_PLACE"
                else -> "ADULT"
            }
}
