package app.task

import app.callbacks.BasketDependencies
import app.network.flattenResponse
import app.railway.model.LoadState
import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import preferences.locale
import by.syvetia.railwayclient.domain.model.orders.Order
import order.OrderList
import order.basket.OrderBasketNumbered
import order.basket.OrderBasketUnnumbered

/**
 * Loads the orders of the stored basket (its id saved by saveBasketSession): a LOADING state first, then the
 * basket's orders with their details and, as every loaded order, their end points' stations from the app's
 * station table (BaseDatabaseRepository.attachTransaction), or an ERROR state. An empty id means an empty basket.
 */
class BasketRequest(
        private val callbacks: BasketDependencies,
        private val token: String
) : FlowableOnSubscribe<LoadState<OrderList>> {

    override fun subscribe(emitter: FlowableEmitter<LoadState<OrderList>>) {
        emitter.onNext(LoadState(LoadState.Status.LOADING))
        val disposable = loadOrders()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    emitter.onNext(LoadState(LoadState.Status.SUCCESS, it))
                    emitter.onComplete()
                }, {
                    emitter.onNext(LoadState(LoadState.Status.ERROR, null, it))
                    emitter.onComplete()
                })
        emitter.setDisposable(disposable)
    }

    private fun loadOrders(): Single<OrderList> {
        // the basket in payment is the stored one (saveBasketSession), whatever id the caller passed
        val token = callbacks.preferences.locale
        if (token.isEmpty()) return Single.just(OrderList())
        return callbacks.api.paymentApi
                .fetchBasketOrders(token)
                .flattenResponse { this }
                .flatMap { list ->
                    Observable.fromIterable(list)
                            .concatMapSingle { dto ->
                                when (dto.orderType) {
                                    OrderPaymentType.NUMBERED -> callbacks.store.fetchOrder(dto.orderId)
                                            .map<Order> { OrderBasketNumbered(it, dto.status, dto.paymentEndTime) }
                                    OrderPaymentType.UNNUMBERED -> callbacks.cache.fetchOrder(dto.orderId)
                                            .map<Order> { OrderBasketUnnumbered(it, dto.status, dto.paymentEndTime) }
                                }.let(callbacks.api::attachTransaction)
                            }
                            .toList()
                            .map { OrderList(it) }
                }
    }
}
