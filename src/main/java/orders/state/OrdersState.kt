package orders.state

import app.railway.model.LoadState
import orders.OrderBase

/**
 * The list of one orders tab: its load state, whether the archive filter was on when it loaded
 * ([isFiltered]) and whether the orders were read from the offline cache ([isFromCache]).
 */
class OrdersState(
        val loadState: LoadState<List<OrderBase>>,
        val isFiltered: Boolean = false,
        val isFromCache: Boolean = false
) {
    /** The orders loaded so far (empty while none are). */
    val orders: List<OrderBase> get() = loadState.data ?: emptyList()
}
