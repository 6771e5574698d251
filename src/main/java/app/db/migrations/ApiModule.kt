package app.db.migrations

import app.codes.ToggleKind
import app.status.PaymentStatus
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType
import orders.OrderTab

/**
 * Module object handed to the switching providers (only cast and null-checked there); [id] tells
 * the merged variants apart. The DAOs also use an instance as their Room type converter: enums are
 * stored by name, and an unknown or NULL column value reads back as null.
 */
class ApiModule(@JvmField val id: Int) {

    fun orderTabToString(value: OrderTab?): String? = value?.name

    fun stringToOrderTab(value: String?): OrderTab? = value?.let { name -> OrderTab.values().firstOrNull { it.name == name } }

    fun paymentStatusToString(value: PaymentStatus?): String? = value?.name

    fun stringToPaymentStatus(value: String?): PaymentStatus? =
        value?.let { name -> PaymentStatus.values().firstOrNull { it.name == name } }

    fun paymentSystemToString(value: PaymentSystemType?): String? = value?.name

    fun stringToPaymentSystem(value: String?): PaymentSystemType? =
        value?.let { name -> PaymentSystemType.values().firstOrNull { it.name == name } }

    /** The payment_systems table's type column (PaymentSystemDao). */
    fun fromType(value: PaymentSystemType?): String? = paymentSystemToString(value)

    fun toType(value: String?): PaymentSystemType? = stringToPaymentSystem(value)

    /** Order and ticket registration status. */
    fun toggleKindToString(value: ToggleKind?): String? = value?.name

    fun stringToToggleKind(value: String?): ToggleKind? =
        value?.let { name -> ToggleKind.values().firstOrNull { it.name == name } }

    /** Seat line of numbered tickets (app.model2.SeatLevel in the DAOs). */
    fun seatLevelToString(value: by.syvetia.railwayclient.domain.enums.orders.TrainLine?): String? = value?.name

    fun stringToSeatLevel(value: String?): by.syvetia.railwayclient.domain.enums.orders.TrainLine? =
        value?.let { name -> by.syvetia.railwayclient.domain.enums.orders.TrainLine.values().firstOrNull { it.name == name } }

    /** Tariff type of tickets and passengers (app.model2.PassengerCategory in the DAOs). */
    fun passengerCategoryToString(value: by.syvetia.railwayclient.domain.enums.orders.TariffType?): String? = value?.name

    fun stringToPassengerCategory(value: String?): by.syvetia.railwayclient.domain.enums.orders.TariffType? =
        value?.let { name -> by.syvetia.railwayclient.domain.enums.orders.TariffType.values().firstOrNull { it.name == name } }
}
