package handlers

import app.basket2.BasketService
import app.status.PaymentStatus
import io.reactivex.functions.Consumer

/**
 * Takes the basket's payment status from a status check ([kind] 3, the only one the service
 * uses): it is published on paymentEvents; while the payment is still in progress (I, P) the next
 * check is scheduled, otherwise the basket is reloaded to show the result.
 */
class BasketResultHandler(
        private val service: BasketService,
        private val kind: Int
) : Consumer<PaymentStatus> {

    override fun accept(status: PaymentStatus) {
        service.paymentEvents.value = status
        if (status == PaymentStatus.I || status == PaymentStatus.P)
            service.startPaymentStatusCheck()
        else
            service.createBasket(service.getToken(), true)
    }
}
