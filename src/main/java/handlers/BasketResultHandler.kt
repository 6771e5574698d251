package handlers

import app.basket2.BasketService
import app.status.PaymentStatus
import callbacks.ResultConsumer
import io.reactivex.functions.Consumer

/**
 * Takes the basket's payment status from a status check ([kind] 3, the only one the service
 * uses), as the payment results' consumer handles it (ResultConsumer kind 3): the status is
 * published; paid shows the successful payment kept from the payment, in progress schedules the
 * next check, any other status reloads the basket.
 */
class BasketResultHandler(
        private val service: BasketService,
        private val kind: Int
) : Consumer<PaymentStatus> {

    override fun accept(status: PaymentStatus) = ResultConsumer(service, kind).accept(status)
}
