/*
 * Rebuilds passenger counters so that their plus and minus states fit the current order kind.
 * filterByType picks its rules by the OrderSortType ordinal. For ordinals 0 to 2 it first sets
 * minus states with applyDefaultFlags, then caps the total with applyTripLimit, and kind 2 further
 * lets only already counted types grow. Each pass returns a new map and swaps a state object only
 * when its enabled flag flips, so existing messages survive.
 */
package app.pricing

import app.basket2.BasketService
import app.math.ErrorUtils
import app.mapping.SettingsRepository
import app.mapping.SettingsRepository.SettingKey.BASKET_ORDER_COUNT
import app.mapping.SettingsRepository.SettingKey.MAX_NUMBER_OF_TRIPS
import app.message.MaxNumberMessage
import app.message.NonNegativeMessage
import app.message.SingleTypeMessage
import app.order.sort.OrderSortType
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import startup.InitializationException
import by.rw.client.R
import app.counterstate.PassengerIncrementState.DisabledItem
import app.counterstate.PassengerIncrementState.Increment
import passengercount.ViewFinder

class TicketFilter(
    val seatRepository: BasketService,
    val config: SettingsRepository
) {
    /**
     * Возвращает максимальное количество пассажиров с
     * учетом всех ранее добавленных мест
     */
    fun getMaxPassengers(): Int {

        val basketOrderLimit = config.readIntSetting(BASKET_ORDER_COUNT)

        // A missing timeLeft value counts as 0.
        val basketOrderCount = seatRepository.timeLeft.value ?: 0

        // For example, a setting of 5 and a timeLeft of 2 give 3; the difference is not clamped,
        // so 5 and 7 give -2.
        return basketOrderLimit - basketOrderCount
    }

    fun createEmptyEntry(): UNumberOfPassengers {
        return UNumberOfPassengers(
            0,
            DisabledItem(NonNegativeMessage()),
            Increment(),
            true
        )
    }

    /**
     * Фильтрует счетчики пассажиров с учетом ограничений
     */
    fun filterByType(

        counters: Map<PassengerType, UNumberOfPassengers>,
        sortType: OrderSortType

    ): Map<PassengerType, UNumberOfPassengers> {

        // The rules follow the ordinal, so reordering the OrderSortType constants changes which
        // rules apply. Ordinal 3 is handed to ErrorUtils.fail(), and any higher ordinal throws
        // InitializationException.
        val result = when (sortType.ordinal) {
            // Kinds 0 and 1 cap the total at the basket's remaining room, e.g. 3 passengers
            // counted with 3 places left disables every plus with
            // message_max_number_of_passengers.
            0, 1 ->
                applyTripLimit(applyDefaultFlags(counters), R.string.message_max_number_of_passengers, getMaxPassengers())
            2 -> {
                // ограничиваем инкрементировние нескольких типов пассажиров

                val _counters: Map<PassengerType, UNumberOfPassengers> =
                    applyTripLimit(
                        applyDefaultFlags(counters),
                        R.string.message_max_number_of_trips,
                        config.readIntSetting(MAX_NUMBER_OF_TRIPS)
                    )

                // Once countPassengers reports any passenger, each type at 0 or below loses its
                // plus, e.g. 1 adult and 0 children disables the child plus with
                // SingleTypeMessage. With nobody counted, the trip-limit state stays.
                val limitedCounters = _counters.map { (type, numberOfPassengers) ->
                    val isEnabled = when {
                        ViewFinder.countPassengers(_counters) != 0 && numberOfPassengers.value <= 0 -> false
                        else -> numberOfPassengers.incrementState.enabled
                    }

                    // A plus already disabled by the trip limit keeps its MaxNumberMessage rather
                    // than getting SingleTypeMessage, since its flag does not flip.
                    val newIncrementState = if (numberOfPassengers.incrementState.enabled != isEnabled) {
                        if (isEnabled) {
                            Increment()
                        } else {
                            DisabledItem(SingleTypeMessage())
                        }
                    } else {
                        numberOfPassengers.incrementState
                    }

                    // Value, minus state and visibility are copied unchanged.
                    type to UNumberOfPassengers(
                        numberOfPassengers.value,
                        numberOfPassengers.decrementState,
                        newIncrementState,
                        numberOfPassengers.visible
                    )
                }.toMap()

                limitedCounters
            }
            3 -> ErrorUtils.fail()
            else -> throw InitializationException()
        }

        return result
    }

    fun applyTripLimit(
        numberOfPassengers1: Map<PassengerType, UNumberOfPassengers>,
        errorMessageId: Int,
        count: Int
    ): Map<PassengerType, UNumberOfPassengers> {

        // Plus is enabled on every type unless countPassengers over the whole map equals count,
        // e.g. count 4 with 4 passengers. Only equality disables, so a total above count leaves
        // plus on.
        val limited = numberOfPassengers1.map { (type, numberOfPassengers) ->

            val isIncEnabled = ViewFinder.countPassengers(numberOfPassengers1) != count

            val newIncrementState = if (numberOfPassengers.incrementState.enabled != isIncEnabled) {

                if (isIncEnabled) {
                    Increment()
                } else {
                    // The message carries both errorMessageId and the limit itself.
                    DisabledItem(MaxNumberMessage(errorMessageId, count))
                }
            } else {
                numberOfPassengers.incrementState
            }

            type to
                    UNumberOfPassengers(
                        numberOfPassengers.value,
                        numberOfPassengers.decrementState,
                        newIncrementState,
                        numberOfPassengers.visible
                    )
        }.toMap()
        return limited
    }

    /**
     * Устанавливает ограничения на уменьшение счетчика пассажиров с
     * ненулевым значением
     */
    fun applyDefaultFlags(numberOfPassengers: Map<PassengerType, UNumberOfPassengers>): Map<PassengerType, UNumberOfPassengers> {

        return numberOfPassengers.map { (type, numberOfPassengers) ->

            val isValueDecEnabled = numberOfPassengers.value != 0

            // Minus is enabled exactly for non-zero values. An enabled minus uses the same
            // Increment() state as plus, and a zero value gets DisabledItem(NonNegativeMessage()).
            val newDecrementState = if (numberOfPassengers.decrementState.enabled != isValueDecEnabled) {
                if (isValueDecEnabled) {
                    Increment()
                } else {
                    DisabledItem(NonNegativeMessage())
                }
            } else {
                numberOfPassengers.decrementState
            }


            type to UNumberOfPassengers(
                numberOfPassengers.value, newDecrementState, numberOfPassengers.incrementState, numberOfPassengers.visible
            )
        }.toMap()
    }

    /** A zero counter (decrement disabled), as the passenger view model names [createEmptyEntry]. */
    fun emptyNumberOfPassengers(): UNumberOfPassengers = createEmptyEntry()

    /** How many more orders the basket takes, as [getMaxPassengers]. */
    fun remainingOrdersCount(): Int = getMaxPassengers()

    /** Applies the limits of [orderType] to changed counters, as [filterByType]. */
    fun recalculate(
        counters: Map<PassengerType, UNumberOfPassengers>,
        orderType: OrderSortType
    ): Map<PassengerType, UNumberOfPassengers> = filterByType(counters, orderType)
}
