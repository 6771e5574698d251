package app.callbacks

import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The source of one [order] in MultiStepHandler's batch over the orders (one per order, zipped):
 * it emits the order on subscription. [holder] holds the order repositories of that step.
 */
class CacheOrderOnSubscribe(val order: Order, val holder: StoreHolder) : SingleOnSubscribe<Order> {
    override fun subscribe(emitter: SingleEmitter<Order>) {
        emitter.onSuccess(order)
    }
}
