/*
 * Typed reader over an order's argument bundle. Each getter reads one fixed key and throws
 * IllegalStateException when the value is absent, so callers get either a value or a failure and
 * never null. The property forms at the end just call the getters.
 */
package app.uorder

import android.os.Bundle
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.pelrorel.UTripsInfo
import extensions.getBooleanOrNull

class UOrderArguments(val bundle: Bundle) {

    /**
     * Example: a bundle without "DATE" makes getDate throw with the message "No Date in the
     * bundle".
     */
    fun missingArgument(name: String): Nothing {
        throw IllegalStateException("No $name in the bundle")
    }

    fun canSelectMoreTickets(): Boolean {
        // When getBooleanOrNull gives null, missingArgument throws rather than letting the flag
        // default to false.
        return bundle.getBooleanOrNull("CAN_SELECT_MORE_TICKETS") ?: missingArgument("CanSelectMoreTickets")
    }

    fun getDate(): Date {
        return bundle.getParcelable<Date>("DATE") ?: missingArgument("Date")
    }

    fun getSelectedTariff(): Tariff {
        return bundle.getParcelable<Tariff>("SELECTED_TARIFF") ?: missingArgument("SelectedTariff")
    }

    fun getTariffs(): List<Tariff> {
        return bundle.getParcelableArrayList<Tariff>("TARIFFS") ?: missingArgument("Tariffs")
    }

    fun getTimetableItem(): TimetableItem {
        return bundle.getParcelable<TimetableItem>("TIMETABLE_ITEM") ?: missingArgument("TimetableItem")
    }

    fun getOrderType(): OrderSortType {
        // The type is stored as its enum name, and valueOf throws IllegalArgumentException for a
        // name that is not an OrderSortType constant.
        return OrderSortType.valueOf(bundle.getString("UNNUMBERED_ORDER_TYPE")
            ?: missingArgument("OrderType")
        )
    }

    fun getTripsInfo(): UTripsInfo {
        return bundle.getParcelable<UTripsInfo>("TRIPS_INFO") ?: missingArgument("TripsInfo")
    }

    // Property forms of the reads above, as the passengers screen uses them.
    val orderType: OrderSortType
        /**
         * JvmName keeps this getter's JVM name apart from getOrderType(), which would otherwise
         * have the same signature.
         */
        @JvmName("orderTypeValue") get() = getOrderType()

    val date: Date
        @JvmName("dateValue") get() = getDate()

    val selectedTariff: Tariff
        @JvmName("selectedTariffValue") get() = getSelectedTariff()

    val timetableItem: TimetableItem
        @JvmName("timetableItemValue") get() = getTimetableItem()

    val canSelectMoreTickets: Boolean
        @JvmName("canSelectMoreTicketsValue") get() = canSelectMoreTickets()
}
