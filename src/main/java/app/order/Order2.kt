/*
 * Base order record with a number, an amount, a currency, a date and a mutable comment. Its five
 * nested subclasses differ only in their extra fields.
 */
package app.order

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import java.math.BigDecimal
import java.util.Date

abstract class Order2 constructor(val number: String? = "-", val amount: BigDecimal? = BigDecimal("0"), val currency: String = "BYN", val date: Date?, var comment: String? = null) {

    /**
     * Each subclass passes number, amount and currency explicitly, so the base defaults of "-", 0
     * and "BYN" do not apply through them. comment always starts as null.
     */
    class PlainOrder(number: String?, amount: BigDecimal?, orderCurrency: String, date: Date?) : Order2(number, amount, orderCurrency, date)
    class BasicOrder(number: String?, amount: BigDecimal?, orderCurrency: String, date: Date?) : Order2(number, amount, orderCurrency, date)
    class CardOrder(number: String?, amount: BigDecimal?, orderCurrency: String, date: Date?) : Order2(number, amount, orderCurrency, date)
    class NamedOrder(number: String?, amount: BigDecimal?, orderCurrency: String, date: Date?, val label: String?) : Order2(number, amount, orderCurrency, date)
    /**
     * Has its own defaults, so an ExtendedOrder built without a number gets an empty string rather
     * than the base's dash. paid is mutable.
     */
    class ExtendedOrder(orderNumber: String = "", amount: BigDecimal? = BigDecimal("0"), orderCurrency: String = "BYN", date: Date?, val payment: PaymentSystem? = null, var paid: Boolean = false) : Order2(orderNumber, amount, orderCurrency, date)

}
