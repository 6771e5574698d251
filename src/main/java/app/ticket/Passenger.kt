package app.ticket

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory

data class Passenger(
        val id: Long,
        val ticketId: Long,

        val firstName: String,
        val lastName: String,

        val placesCount: Int,

        val gender: String?,
        val birthday: String?,
        val country: String,

        val documentType: String?,
        val documentNumber: String?,
        val phoneNumber: String?,
        val documentTypeDisplay: String?
) {
    // Chosen by the declaration position of the tariff type.
    fun tariffTypeName(tariffType: PassengerCategory): String =
            when (tariffType.ordinal) {
                1 -> "CHILD_WITH_PLACE"
                2 -> "CHILD_WITHOUT_PLACE"
                else -> "ADULT"
            }
}
