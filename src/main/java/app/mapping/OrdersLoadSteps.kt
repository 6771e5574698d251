package app.mapping

import app.domain.orders.OrdersLoader
import app.logging.Logger
import app.railway.model.LoadState
import datetime.endPointDate
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import orders.NumberedOrder
import orders.OrderBase
import orders.OrderTab
import orders.OrderUserUnnumbered

// The steps of the orders list load (OrdersLoadFunction, UserOrdersLoader). The Int argument the
// callers pass is the index of the step in the compiled lambda group; it selects nothing here.

/** Short order DTOs of one tab as numbered orders. */
typealias OrdersByTypeFlatten = OrderShortTypeMapper

/** Short unnumbered order DTOs of one tab; the Long is the device time offset added to the activation start. */
internal typealias UnnumberedOrdersByTypeFlatten = ShortOrderListMapper

/** Short order DTOs of the archive as numbered orders. */
typealias ArchiveOrdersFlatten = PastOrderShortMapper

/** Short unnumbered order DTOs of the archive, with the device time offset. */
typealias UnnumberedArchiveOrdersFlatten = PastOrderShortWithIdMapper

typealias OrdersByTypeMapper = OrderBaseTripInfoMapper
typealias UnnumberedOrdersByTypeMapper = OrderBaseTripInfoMapper
typealias ArchiveOrdersMapper = OrderBaseTripInfoMapper
typealias UnnumberedArchiveOrdersMapper = OrderBaseTripInfoMapper
typealias CachedOrdersMapper = OrderBaseTripInfoMapper
typealias CachedUnnumberedOrdersMapper = OrderBaseTripInfoMapper
typealias UnnumberedOrdersErrorFallback = OrdersErrorFallback

/** Loads trip info for every order of the list; the list keeps its order, an empty list stays empty. */
class OrderBaseTripInfoMapper(val repository: BaseDatabaseRepository) : Function<List<OrderBase>, Single<List<OrderBase>>> {
    override fun apply(orders: List<OrderBase>): Single<List<OrderBase>> =
            if (orders.isEmpty()) Single.just(emptyList())
            else Single.zip(orders.map { repository.loadTripInfo(Single.just(it)) }) { results -> results.map { it as OrderBase } }
}

/**
 * Replaces the stored numbered orders with those of the list, in one transaction on a worker thread,
 * and passes the list on (the stored details of the replaced orders go with them).
 */
class OrderRepositoryFunction(val repository: OrderRepository, val kind: Int) : Function<List<OrderBase>, Single<List<OrderBase>>> {
    override fun apply(list: List<OrderBase>): Single<List<OrderBase>> =
            repository.completeInTransaction(listOf(repository.orderDao.deleteAllShortOrders(),
                    repository.orderDao.insertShortOrders(list.filterIsInstance<NumberedOrder>())))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).toSingleDefault(list)
}

/** Same as [OrderRepositoryFunction] for the unnumbered orders of the list. */
class UnnumberedRepositoryFunction(val repository: UnnumberedOrderRepository, val kind: Int) : Function<List<OrderBase>, Single<List<OrderBase>>> {
    override fun apply(list: List<OrderBase>): Single<List<OrderBase>> =
            repository.completeInTransaction(listOf(repository.routeDao.deleteAllShortOrders(),
                    repository.routeDao.insertShortOrders(list.filterIsInstance<OrderUserUnnumbered>())))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).toSingleDefault(list)
}

/**
 * Fetches the details of every numbered order of the stored list (getOrders saves them while online, so
 * they can be opened offline later) and then passes the list on unchanged. A failed order is only logged.
 */
class OrdersCacheFunction(val repository: OrderRepository, val orders: Single<List<OrderBase>>, val kind: Int)
    : Function<List<OrderBase>, Single<List<OrderBase>>> {
    override fun apply(list: List<OrderBase>): Single<List<OrderBase>> =
            Completable.merge(list.filterIsInstance<NumberedOrder>().map { order ->
                repository.getOrders(order.id, order.orderType).ignoreElement()
                        .doOnError { Logger.error(repository, it) }.onErrorComplete()
            }).toSingleDefault(list)
}

/** Same as [OrdersCacheFunction] for the unnumbered orders of the list. */
class UnnumberedOrdersCacheFunction(val repository: UnnumberedOrderRepository, val orders: Single<List<OrderBase>>, val kind: Int)
    : Function<List<OrderBase>, Single<List<OrderBase>>> {
    override fun apply(list: List<OrderBase>): Single<List<OrderBase>> =
            Completable.merge(list.filterIsInstance<OrderUserUnnumbered>().map { order ->
                repository.getOrderDetails(order.id, order.ticketId, order.orderType).ignoreElement()
                        .doOnError { Logger.error(repository, it) }.onErrorComplete()
            }).toSingleDefault(list)
}

/** When caching fails, logs the cause and resumes with the uncached [orders]. */
class OrdersErrorFallback(val orders: Single<List<OrderBase>>, val kind: Int) : Function<Throwable, Single<List<OrderBase>>> {
    override fun apply(cause: Throwable): Single<List<OrderBase>> {
        Logger.error(orders, "Orders couldn't been cached. Cause:\n\t$cause")
        return orders
    }
}

/**
 * Numbered and unnumbered orders of one tab as one successful [LoadState], ordered by the date of
 * their end point: the nearest first for upcoming and not activated, the latest first for the others.
 */
class OrdersZipFunction(val orderType: OrderTab, val loader: OrdersLoader, val kind: Int)
    : BiFunction<List<OrderBase>, List<OrderBase>, LoadState<List<OrderBase>>> {
    override fun apply(numbered: List<OrderBase>, unnumbered: List<OrderBase>): LoadState<List<OrderBase>> {
        val all = (numbered + unnumbered).sortedBy { endPointDate(it)?.timeInMillis ?: Long.MAX_VALUE }
        val ordered = if (orderType == OrderTab.UPCOMING || orderType.activationRequired) all else all.reversed()
        return LoadState(LoadState.Status.SUCCESS, ordered)
    }
}
