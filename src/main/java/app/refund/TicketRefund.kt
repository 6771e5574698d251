/*
 * Holds the refund data for one ticket of an order. It behaves like ReturnInfo through RefundInfo
 * and adds a public ticketId.
 */
package app.refund

import by.syvetia.railwayclient.data.api.dto.numberedorders.ReturnInfoDTO
import datetime.DateUtils
import java.math.BigDecimal
import java.util.Date

/**
 * As a data class, its equality and hash code use all six constructor values, so calling
 * setReturnStopTime changes both of them.
 */
data class TicketRefund(
    private val orderId: Long,
    val ticketId: Long,
    private val returnAllowed: Boolean,
    private val errorMessage: String?,
    private val returnAmount: BigDecimal,
    private var returnStopTime: Date?,
) : RefundInfo {
    /**
     * Builds the object from the DTO, parsing the stop time when it is non-null and keeping null
     * otherwise.
     */
    constructor(dto: ReturnInfoDTO, orderId: Long, ticketId: Long) : this(
        orderId,
        ticketId,
        dto.returnAllowed,
        dto.errorMessage,
        dto.amount,
        dto.returnStopTime?.let { DateUtils.parseDate(it) },
    )

    override fun getErrorMessage(): String? {
        return errorMessage
    }

    override fun getOrderId(): Long {
        return orderId
    }

    override fun getReturnAmount(): BigDecimal {
        return returnAmount
    }

    override fun setReturnStopTime(date: Date?) {
        returnStopTime = date
    }

    override fun getReturnStopTime(): Date? {
        return returnStopTime
    }

    override fun isReturnAllowed(): Boolean {
        return returnAllowed
    }
}
