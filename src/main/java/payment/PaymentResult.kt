package payment

import java.math.BigDecimal
import java.util.Date

/** What a payment request gives back (ResponseMapper.RESPONSE_TO_RECEIPT). */
sealed class PaymentResult {
    /** The receipt of a payment: its number, amount, currency and time. */
    data class Receipt(
        val number: String,
        val amount: BigDecimal,
        val currencyCode: String,
        val date: Date,
        val url: String? = null,
        val fiscal: Boolean = false
    ) : PaymentResult()
}
