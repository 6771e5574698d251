package actions

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import io.reactivex.functions.Consumer
import orders.DetailedNumberedOrder

/**
 * Acts on a tapped action of the numbered [order] shown by [fragment], by [kind]:
 * 2 - returning the order: what the return would give back is asked for, and the screens then
 * ask to confirm it.
 */
class OrderActionObserver(
    private val fragment: OrderDetailsFragment,
    private val order: DetailedNumberedOrder,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        if (kind == 2) fragment.ordersViewModel.returnOrder(order.id)
    }
}
