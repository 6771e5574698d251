/*
 * Turns a per-tab Single of load states into a Flowable. It first emits LOADING with the
 * previously shown orders, then the loaded state. The caller supplies the load function. An error
 * from it is replaced through a TimetableNavigator built from the previous orders. Subscription
 * runs on IO and delivery on the main thread.
 */
package app.domain.orders

import app.mapping.OrderRepository
import app.mapping.TimetableNavigator
import app.mapping.UnnumberedOrderRepository
import preferences.AppSettings
import app.railway.model.LoadState
import orders.OrderBase
import orders.OrderTab

abstract class OrdersLoader(
    val api: OrderRepository,
    val store: UnnumberedOrderRepository,
    val preferences: AppSettings) {

    fun loadOrders(orderType: OrderTab,
                   userOrdersPrev: List<OrderBase>,
                   l: (OrderTab) -> io.reactivex.Single<LoadState<List<OrderBase>>>
    ): io.reactivex.Flowable<LoadState<List<OrderBase>>> {

        val loadingT = LoadState<List<OrderBase>>(LoadState.Status.LOADING, userOrdersPrev)
        val o = l.invoke(orderType)

        val map = io.reactivex.internal.operators.single.SingleResumeNext(
            o,
            TimetableNavigator(
                userOrdersPrev,
                10)
        )
        // concat subscribes to the load only after the LOADING item has been emitted.
        return io.reactivex.Single.concat(io.reactivex.internal.operators.single.SingleJust(loadingT), map)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
