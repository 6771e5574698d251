package app.db.migrations

import app.status.PaymentStatus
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
}
