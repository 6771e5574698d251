/*
 * Fetches a basket's orders from the payment API and reduces the unwrapped list to a single
 * payment status, the status of its first order. The request is subscribed on the io scheduler
 * whatever thread subscribes to it.
 */
package app.mapping

import app.api.PaymentApi
import by.syvetia.railwayclient.data.api.dto.payment.BasketOrderDTO
import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.network.flattenResponse
import app.status.PaymentStatus

class BasketRepository(val paymentApi: PaymentApi, database: AppDatabase) : BaseDatabaseRepository(database) {

    internal fun getOrderDetails(number: String): Single<PaymentStatus> {
        return paymentApi
                .fetchBasketOrders(number).flattenResponse(BasketStatusMapper).subscribeOn(Schedulers.io())
    }

    private object BasketStatusMapper : (List<BasketOrderDTO>) -> PaymentStatus {
        /**
         * first() throws NoSuchElementException when the server returns no orders.
         */
        override fun invoke(list: List<BasketOrderDTO>) = list.first().status
    }

    /** The payment status of the basket [basketId], as BasketService checks it while paying. */
    fun load(basketId: String): Single<PaymentStatus> = getOrderDetails(basketId)
}
