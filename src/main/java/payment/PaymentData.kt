/*
 * A basket row built from a payment info DTO. It copies the basket id, deadline, cost and
 * currency, and keeps only the payment methods whose types the DTO lists. Equality and the hash
 * use all five properties, so two instances built from equal data compare equal.
 */
package payment

import checkout.PaymentMethod
import java.math.BigDecimal
import java.util.Date
import by.syvetia.railwayclient.data.api.dto.payment.PaymentInfoDTO

class PaymentData(
    dto: PaymentInfoDTO,
    paymentSystems: List<PaymentMethod>
) : BasketItem {

    val basketId: String = dto.basketId

    /**
     * Follows the order of the DTO's type list and takes the first method of each type from
     * paymentSystems. Types with no match are skipped, and a null type list gives an empty list.
     */
    val paymentSystems = arrayListOf<PaymentMethod>().apply {
        dto.paymentSystemTypes?.forEach { type ->
            paymentSystems.find { it.type == type }?.also(::add)
        }
    }

    val basketPaymentEndTime: Date = dto.basketPaymentEndTime

    val cost: BigDecimal = dto.cost

    val currency: String = dto.currency

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentData) return false

        return basketId == other.basketId &&
                paymentSystems == other.paymentSystems &&
                basketPaymentEndTime == other.basketPaymentEndTime &&
                cost == other.cost &&
                currency == other.currency
    }

    /**
     * This is the usual 31-multiplier fold over the same five fields that equals compares, which
     * keeps the hash consistent with equality.
     */
    override fun hashCode(): Int {
        var result = basketId.hashCode()
        result = 31 * result + paymentSystems.hashCode()
        result = 31 * result + basketPaymentEndTime.hashCode()
        result = 31 * result + cost.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentData(" +
                "basketId=$basketId, " +
                "paymentSystems=$paymentSystems, " +
                "basketPaymentEndTime=$basketPaymentEndTime, " +
                "cost=$cost, " +
                "currency=$currency" +
                ")"
    }
}
