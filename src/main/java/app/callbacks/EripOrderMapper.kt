/*
 * Maps a payment-system DTO to an ERIP ExtendedOrder. Cost and currency come from the basket, and
 * an absent currency becomes "". The current time is stamped, and the offer id is copied into the
 * comment. Any other input fails the cast.
 */
package app.callbacks

import payment.PaymentBasket
import app.order.Order2
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import by.syvetia.railwayclient.data.api.dto.payment.PaymentSystemDTO
import java.util.Date

private class EripOrderMapper(private val priceProvider: PaymentBasket) : (Any?) -> Any {

    override fun invoke(system: Any?): Any {
        system as PaymentSystemDTO
        val offerId = system.offerId
        return Order2.ExtendedOrder(offerId, priceProvider.getCost(),
                priceProvider.currency ?: "", Date(), PaymentSystem.ERIP).apply {
            comment = offerId
        }
    }
}
