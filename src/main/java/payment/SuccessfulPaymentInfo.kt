package payment

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import java.math.BigDecimal
import java.util.Date

/**
 * Defaults give a zero amount with two decimal places, dated at creation.
 */
data class SuccessfulPaymentInfo(
    val dateSucceed: Date = Date(),
    val paymentAmount: BigDecimal = BigDecimal("0.00"),
    val paymentCurrency: String = "",
    val paymentSystemType: PaymentSystem = PaymentSystem.BB_IA,
    val hasUnnumbered: Boolean = false
)
