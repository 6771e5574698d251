package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import paymentsystem.PaymentSystem
import rg.b_2
import java.util.Date

/**
 * Payment details of an order
 *
 * @param paymentSystemType Payment system used for the payment
 * @param paymentNum Number of the payment
 * @param paymentStartTime Time when payment process begins
 * @param paymentEndTime Time when payment process ends
 *
 */
data class OrderPaymentDetailDTO(
    @b_2("paymentEndTime") val paymentEndTime: Date?,
    @b_2("paymentNum") val paymentNum: String?,
    @b_2("paymentStartTime") val paymentStartTime: Date?,
    @b_2("paymentSystem") val paymentSystemType: PaymentSystem?
)
