/*
 * Holds the refund data for one order, copied from a ReturnInfoDTO at construction, and exposes it
 * through RefundInfo. After construction, only the return stop time can change.
 */
package app.refund

import by.syvetia.railwayclient.data.api.dto.numberedorders.ReturnInfoDTO
import datetime.DateUtils
import java.math.BigDecimal
import java.util.Date

open class ReturnInfo(dto: ReturnInfoDTO, private val orderId: Long) : RefundInfo {
    private val returnAllowed: Boolean = dto.returnAllowed
    private val errorMessage: String? = dto.errorMessage
    private val returnAmount: BigDecimal = dto.amount
    /**
     * Parsed once with DateUtils, and left null when the DTO has no stop time.
     */
    private var returnStopTime: Date? = if (dto.returnStopTime != null) {
        DateUtils.parseDate(dto.returnStopTime)
    } else {
        null
    }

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
