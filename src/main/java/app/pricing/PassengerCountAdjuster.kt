/*
 * Works out which passenger counters may go up or down, using only the counts. normalizePassengers
 * runs four passes in a fixed order, and each pass rebuilds the map from the previous one while
 * keeping values and visibility. defaultPassengers and execute give the starting state, and
 * applyRestrictions re-runs the passes after a change.
 */
package app.pricing

import app.carselection.PassengerType
import app.mapping.SettingsRepository
import app.mapping.SettingsRepository.SettingKey.TICKET_PASSENGER_COUNT
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils
class PassengerCountAdjuster(
    val config: SettingsRepository
) {
    /**
     * Корректирует счетчики пассажиров. Приводит их
     * к виду, удовлетворяющему ограничениям поездки
     */
    fun normalizePassengers(numberOfPassengers: Map<PassengerType, NumberOfPassengers>): Map<PassengerType, NumberOfPassengers> {
        // ограничения счетчика
        val decrementChecked = numberOfPassengers.map { (type, numberOfPassengers) ->
            val counterValue = numberOfPassengers.value
            // Pass 1 enables minus only for non-zero counts, e.g. 2 adults keep it and 0 children
            // lose it; the incoming plus flag is carried over.
            type to NumberOfPassengers(
                counterValue,
                isValueDecEnabled = counterValue != 0,
                isValueIncEnabled = numberOfPassengers.isValueIncEnabled,
                isVisible = numberOfPassengers.isVisible,
            )
        }.toMap()

        // ограничения суммы пассажиров
        val totalChecked = decrementChecked.map { (type, numberOfPassengers) ->
            val totalPassengers = FragmentUtils.getTotalPassengers(decrementChecked)
            // Pass 2 sets plus for every type from one total and replaces pass 1's plus flag. Plus
            // is off when getTotalPassengers equals the TICKET_PASSENGER_COUNT setting, e.g. a
            // limit of 4 reached by 3 adults and 1 child, and on for any other total.
            val isValueIncEnabled = totalPassengers != config.readIntSetting(TICKET_PASSENGER_COUNT)

            type to NumberOfPassengers(
                numberOfPassengers.value,
                isValueDecEnabled = numberOfPassengers.isValueDecEnabled,
                isValueIncEnabled = isValueIncEnabled,
                isVisible = numberOfPassengers.isVisible
            )
        }.toMap()

        // ограничения декремента пассажиров с местами
        val seatChecked = totalChecked.map { (type, numberOfPassengers) ->
            if (
                type.hasSeat && FragmentUtils.getSeatedPassengers(totalChecked) == 1
            ) {
                // Pass 3: when getSeatedPassengers reports exactly 1, every hasSeat type loses its
                // minus, including a seated type already at 0, so the last seated passenger stays.
                type to NumberOfPassengers(
                    numberOfPassengers.value,
                    isValueDecEnabled = false,
                    isValueIncEnabled = numberOfPassengers.isValueIncEnabled,
                    isVisible = numberOfPassengers.isVisible
                )
            } else {
                type to numberOfPassengers
            }
        }.toMap()

        // ограничения инкремента пассажиров без мест
        // и декремента взрослых пассажиров
        val result = seatChecked.map { (type, numberOfPassengers) ->
            when {
                // Pass 4: when the seatless-child count equals getAdultCount, e.g. 2 and 2, the
                // child plus is switched off so those children cannot outnumber adults.
                type == PassengerType.CHILD_WITHOUT_SEAT &&
                        numberOfPassengers.value == FragmentUtils.getAdultCount(seatChecked) -> {
                    NumberOfPassengers(
                        numberOfPassengers.value,
                        numberOfPassengers.isValueDecEnabled,
                        isValueIncEnabled = false,
                        numberOfPassengers.isVisible
                    )
                }

                // Fewer seatless children than adults keep pass 3's flags, which gives the same
                // result as the else branch.
                type == PassengerType.CHILD_WITHOUT_SEAT &&
                        numberOfPassengers.value < FragmentUtils.getAdultCount(seatChecked) -> {
                    NumberOfPassengers(
                        numberOfPassengers.value,
                        numberOfPassengers.isValueDecEnabled,
                        numberOfPassengers.isValueIncEnabled,
                        numberOfPassengers.isVisible
                    )
                }


                // The adult mirror rule: adults equal to the seatless-child count, e.g. 1 and 1,
                // lose their minus so they cannot drop below those children.
                type == PassengerType.ADULT &&
                        numberOfPassengers.value == FragmentUtils.getChildWithoutSeatCount(seatChecked) -> {
                    NumberOfPassengers(
                        numberOfPassengers.value,
                        isValueDecEnabled = false,
                        numberOfPassengers.isValueIncEnabled,
                        numberOfPassengers.isVisible
                    )
                }

                type == PassengerType.ADULT &&
                        numberOfPassengers.value < FragmentUtils.getChildWithoutSeatCount(seatChecked) -> {
                    NumberOfPassengers(
                        numberOfPassengers.value,
                        numberOfPassengers.isValueDecEnabled,
                        numberOfPassengers.isValueIncEnabled,
                        numberOfPassengers.isVisible
                    )
                }

                else -> {
                    // Other types keep pass 3's flags, and so do counts above the compared count,
                    // e.g. 3 adults with 1 seatless child.
                    numberOfPassengers
                }
            }.run {
                type to this
            }
        }.toMap()
        return result
    }

    /**
     * One adult and no children, all visible, with plus on and minus off; the positional arguments
     * are value, minus, plus and visibility.
     */
    fun defaultPassengers(

    ): Map<PassengerType, NumberOfPassengers> {
        return mapOf(
            PassengerType.ADULT to NumberOfPassengers(1, false, true, true),
            PassengerType.CHILD_WITH_SEAT to NumberOfPassengers(0, false, true, true),
            PassengerType.CHILD_WITHOUT_SEAT to NumberOfPassengers(0, false, true, true),
        )
    }

    /** The name the passenger-count screen calls [normalizePassengers] by. */
    fun applyRestrictions(numberOfPassengers: Map<PassengerType, NumberOfPassengers>): Map<PassengerType, NumberOfPassengers> =
        normalizePassengers(numberOfPassengers)
    /** The passenger counts a new search starts with: the defaults, brought within the trip's limits. */
    fun execute(): Map<PassengerType, NumberOfPassengers> = normalizePassengers(defaultPassengers())
}
