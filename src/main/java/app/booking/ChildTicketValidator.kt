/*
 * Checks that each free-child passenger is still young enough on the trip date. For order-type
 * ordinals 0 and 1 it builds the trip moment from the bundler's date. For each CHILD_FREE
 * passenger it parses the birthday with the context's date format and adds the free-ticket age
 * from settings. It throws IllegalArgumentException when that limit falls before the trip.
 */
package app.booking

import app.logging.Logger
import app.mapping.SettingsRepository
import app.passengers2.BundlerType
import app.passengers2.UOrderParameters
import java.util.Calendar

class ChildTicketValidator(val dependencies: ValidationContext) {
    @Throws(IllegalArgumentException::class)
    fun validateChildTickets(orderParams: UOrderParameters) {
        val bundler = orderParams.bundler
        when (bundler.getOrderType().ordinal) {
            0, 1 -> {
                val passengersData = orderParams.passengersData
                val tripDate = bundler.getDate()
                // Only year, month and day are set, so the time of day stays that of the current
                // moment; the month value goes to Calendar unchanged.
                val tripTime = Calendar.getInstance().apply {
                    set(tripDate.year, tripDate.month, tripDate.dayOfMonth)
                }.time
                passengersData.forEach {
                    if (it.passengerType == BundlerType.CHILD_FREE) {
                        val passenger = it.passenger!!
                        // A free-child passenger with no birthday is rejected here; a null
                        // passenger throws NullPointerException from the assertion above instead.
                        val birthDateStr = passenger.birthday ?: throw IllegalArgumentException()
                        val birthDate: java.util.Date = dependencies.dateFormatHolder.dateFormat.parse(birthDateStr)
                        val lastChildDate = Calendar.getInstance().run {
                            setTime(birthDate)
                            add(Calendar.YEAR, dependencies.ticketRules.readIntSetting(SettingsRepository.SettingKey.UFREE_TICKET_AGE))
                            time
                        }
                        Logger.debug(
                            dependencies,
                            """
                            birthday = $birthDate,
                            last child date = $lastChildDate,
                            date of trip = $tripTime""".trimIndent()
                        )
                        // Example: birthday 2014-05-01 with an age setting of 10 gives 2024-05-01;
                        // a trip on 2024-05-03 lies after it, so the order is rejected.
                        if (lastChildDate.before(tripTime)) throw IllegalArgumentException()
                    }
                }
            }
            3 -> extensions.failUnsupported()
        }
    }

    /** Checks the order parameters before the orders are built; throws [IllegalArgumentException] when invalid. */
    @Throws(IllegalArgumentException::class)
    fun validate(orderParams: UOrderParameters) = validateChildTickets(orderParams)
}
