package by.syvetia.railwayclient.data.api.dto.payment

import paymentsystem.PaymentSystem
import rg.b_2
import java.math.BigDecimal
import java.util.Date

/**
 * The property paymentSystemTypes maps the key "paymentSystems" and defaults to null, so callers
 * must handle its absence.
 */
data class PaymentInfoDTO(
    @b_2(value = "basketCreateTime") val basketCreateTime: Date,
    @b_2(value = "basketId") val basketId: String,
    @b_2(value = "basketPaymentEndTime") val basketPaymentEndTime: Date,
    @b_2(value = "cost") val cost: BigDecimal,
    @b_2(value = "currency") val currency: String,
    @b_2(value = "paymentSystems") val paymentSystemTypes: List<PaymentSystem>? = null
)
