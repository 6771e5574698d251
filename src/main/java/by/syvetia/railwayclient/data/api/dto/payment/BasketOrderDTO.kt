package by.syvetia.railwayclient.data.api.dto.payment

import app.status.PaymentStatus
import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType
import rg.b_2
import java.math.BigDecimal
import java.util.Date

/**
 * Only paymentEndTime is a Date; createTime, depDate, depTime and paymentStartTime stay Strings,
 * so callers must parse them themselves. cost is BigDecimal, keeping amounts exact.
 */
data class BasketOrderDTO(
    @b_2(value = "arrStationCode") val arrStationCode: String,
    @b_2(value = "basketId") val basketId: String,
    @b_2(value = "cost") val cost: BigDecimal,
    @b_2(value = "createTime") val createTime: String,
    @b_2(value = "depDate") val depDate: String,
    @b_2(value = "depStationCode") val depStationCode: String,
    @b_2(value = "depTime") val depTime: String,
    @b_2(value = "depTrain") val depTrain: String,
    @b_2(value = "orderId") val orderId: Long,
    @b_2(value = "orderType") val orderType: OrderPaymentType,
    @b_2(value = "paymentEndTime") val paymentEndTime: Date,
    @b_2(value = "paymentStartTime") val paymentStartTime:String,
    @b_2(value = "status") val status: PaymentStatus
)
