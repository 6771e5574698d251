/*
 * Gives common read access to refund data for an order, along with a settable return stop time.
 */
package app.refund

import java.math.BigDecimal
import java.util.Date

interface RefundInfo {
    fun getErrorMessage(): String?
    fun getOrderId(): Long
    fun getReturnAmount(): BigDecimal
    fun setReturnStopTime(date: Date?)
    fun getReturnStopTime(): Date?
    fun isReturnAllowed(): Boolean
}
