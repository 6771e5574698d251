/*
 * Loads one order tab from two sources, numbered and unnumbered, and zips them through
 * OrdersZipFunction. When a source's feature flag is set, it makes a network request, or yields an
 * empty list if the tab needs activation. Upcoming orders from the network then also pass
 * repository and cache steps with an error fallback. When the flag is clear, upcoming orders come
 * from the local DAO, and every other tab fails with the UNAVAILABLE message.
 */
package app.domain.orders

import app.logging.Logger
import app.mapping.CachedOrdersMapper
import app.mapping.CachedUnnumberedOrdersMapper
import app.mapping.OrderRepositoryFunction
import app.mapping.OrdersByTypeFlatten
import app.mapping.OrdersByTypeMapper
import app.mapping.OrdersCacheFunction
import app.mapping.OrdersErrorFallback
import app.mapping.OrdersZipFunction
import app.mapping.UnnumberedOrdersByTypeFlatten
import app.mapping.UnnumberedOrdersByTypeMapper
import app.mapping.UnnumberedOrdersCacheFunction
import app.mapping.UnnumberedOrdersErrorFallback
import app.mapping.UnnumberedRepositoryFunction
import app.messages.ErrorText
import app.network.flattenResponse
import orders.OrderBase
import orders.OrderTab
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleError
import io.reactivex.internal.operators.single.SingleJust

class OrdersLoadFunction(private val loader: TimetableRoute,
                                 private val orderType: OrderTab) : (Any?) -> Any {

    /**
     * The argument must be an OrderTab or the cast throws; every branch below reads the
     * constructor's orderType.
     */
    override fun invoke(tab: Any?): Any {
        tab as OrderTab
        val api = loader.api
        val loadSingle: Single<List<OrderBase>> =
                if (api.featureFlags.isEnabled()) {
                    // Skips the request; the empty list still lets the zip complete.
                    if (orderType.activationRequired) SingleJust<List<OrderBase>>(emptyList())
                    else {
                        var orders: Single<List<OrderBase>> = api.service.getOrders(orderType = orderType)
                                .flattenResponse(OrdersByTypeFlatten(orderType))
                                .d(OrdersByTypeMapper(api))
                        // Only upcoming orders are cached
                        if (api.featureFlags.isEnabled() && orderType == OrderTab.UPCOMING) {
                            // The cache step and the fallback get the Single built before this
                            // reassignment, so they refer to the plain fetch, not to this chain.
                            orders = orders.d(OrderRepositoryFunction(api, 3))
                                    .d(OrdersCacheFunction(api, orders, 0))
                                    .k(OrdersErrorFallback(orders, 0))
                        } else {
                            // Other tabs are returned uncached; only a log line records it.
                            Logger.log(orders, "Orders couldn't been cached. Cause:\n\tIllegal arguments")
                        }
                        orders
                    }

                } else {
                    if (orderType == OrderTab.UPCOMING) {
                        api.ordersDao().getAll().d(CachedOrdersMapper(api)).subscribeOn(Schedulers.io())

                    } else {
                        // This error reaches the zip below and fails the whole result.
                        SingleError<List<OrderBase>>(Functions.justCallable<Throwable>(Throwable(ErrorText.UNAVAILABLE.message)))
                    }
                }
        val io = Schedulers.io()
        // Runs the numbered chain on IO and delivers on the main thread.
        val ordersSingle = loadSingle.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())

        val store = loader.store
        val userId = loader.preferences.userId
        // Unnumbered orders follow the same shape, with their own activation flag and the user id
        // passed to flattening.
        val unnumberedSingle: Single<List<OrderBase>> =
                if (store.featureFlags.isEnabled()) {
                    if (orderType.unnumberedActivationRequired) SingleJust<List<OrderBase>>(emptyList())
                    else {
                        var orders: Single<List<OrderBase>> = store.service.getOrders(orderType = orderType).subscribeOn(io)
                                .flattenResponse(UnnumberedOrdersByTypeFlatten(orderType, userId))
                                .d(UnnumberedOrdersByTypeMapper(store))
                        if (store.featureFlags.isEnabled() && orderType == OrderTab.UPCOMING) {
                            // Again the uncached Single goes to the cache and fallback steps.
                            orders = orders.d(UnnumberedRepositoryFunction(store, 6))
                                    .d(UnnumberedOrdersCacheFunction(store, orders, 2))
                                    .k(UnnumberedOrdersErrorFallback(orders, 1))
                        } else {
                            Logger.log(orders, "Orders couldn't been cached. Cause:\n\tIllegal arguments")
                        }
                        orders
                    }

                } else {
                    if (orderType == OrderTab.UPCOMING) {
                        store.unnumberedOrdersDao().getAll().d(CachedUnnumberedOrdersMapper(store))
                                .subscribeOn(io).observeOn(AndroidSchedulers.mainThread())

                    } else {
                        SingleError<List<OrderBase>>(Functions.justCallable<Throwable>(Throwable(ErrorText.UNAVAILABLE.message)))
                    }
                }
        // zip calls OrdersZipFunction once both lists have arrived; an error from either Single
        // fails the result.
        return Single.zip(ordersSingle, unnumberedSingle, OrdersZipFunction(orderType, loader, 3))
    }
}
