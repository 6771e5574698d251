/*
 * An immutable record of a completed payment: when it happened, the amount, the currency, the
 * payment system and the hasUnnumbered flag. Each field has a default, such as the creation time
 * and an amount of 0.00.
 */
package payment

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import java.math.BigDecimal
import java.util.Date

data class SuccessfulPaymentInfo(
    @JvmField val dateSucceed: Date = Date(),
    @JvmField val paymentAmount: BigDecimal = BigDecimal("0.00"),
    @JvmField val paymentCurrency: String = "",
    @JvmField val paymentSystemType: PaymentSystem = PaymentSystem.BB_IA,
    @JvmField val hasUnnumbered: Boolean = false
)
