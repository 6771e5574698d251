package app.basket2

import app.railway.model.LoadState
import io.reactivex.functions.Consumer
import order.OrderList

/**
 * Publishes each state of a basket load on basketLiveData. A refresh keeps the shown basket
 * instead of a LOADING state; a loaded basket also gives its
 * payment status, and its payment data is loaded.
 */
class BasketCreateHandler(
        private val service: BasketService,
        private val refresh: Boolean
) : Consumer<LoadState<OrderList>> {

    override fun accept(state: LoadState<OrderList>) {
        if (refresh && state.state == LoadState.Status.LOADING) return
        service.basketLiveData.value = state
        state.data?.let { service.paymentEvents.value = it.status }
        if (state.state == LoadState.Status.SUCCESS && state.data?.isNotEmpty() == true) service.loadPaymentData(service.getToken())
    }
}
