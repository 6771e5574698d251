package app.mapping

import app.railway.model.LoadState
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import orders.OrderBase

/**
 * The fallback of a failed orders load (kind 10, the only one the loaders use): the failure
 * becomes an ERROR state that still carries [previousOrders], so the list keeps what it showed.
 */
class TimetableNavigator(
    private val previousOrders: List<OrderBase>,
    private val kind: Int
) : Function<Throwable, SingleSource<LoadState<List<OrderBase>>>> {

    override fun apply(error: Throwable): SingleSource<LoadState<List<OrderBase>>> =
        Single.just(LoadState(LoadState.Status.ERROR, previousOrders, error))
}
