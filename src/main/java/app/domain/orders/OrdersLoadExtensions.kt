package app.domain.orders

import app.api.OrdersApi
import app.dao.OrderDao
import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository
import app.network.NetworkMonitor
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import orders.NumberedOrder
import orders.OrderTab
import orders.OrderUserUnnumbered
import preferences.AppSettings

// The names the orders loaders use for the members of the repositories and helpers.

/** [Single.flatMap]. */
internal fun <T, R> Single<T>.d(mapper: Function<in T, out SingleSource<out R>>): Single<R> = flatMap(mapper)

/** [Single.onErrorResumeNext]. */
internal fun <T> Single<T>.k(fallback: Function<in Throwable, out SingleSource<out T>>): Single<T> = onErrorResumeNext(fallback)

/** A source is asked only while the network is connected; otherwise the cache (or an error) stands in. */
internal fun NetworkMonitor.isEnabled(): Boolean = isNetworkConnected()

internal val OrderRepository.service: OrdersApi get() = orderApi

internal fun OrderRepository.ordersDao(): OrderDao = orderDao

internal fun UnnumberedOrderRepository.unnumberedOrdersDao(): dao.UnnumberedOrderRepository = routeDao

internal fun OrderDao.getAll(): Single<List<NumberedOrder>> = getShortOrders()

internal fun dao.UnnumberedOrderRepository.getAll(): Single<List<OrderUserUnnumbered>> = getAllShortOrders()

/** The value the unnumbered flatten steps take: the device clock's offset, added to the activation start. */
internal val AppSettings.userId: Long get() = getDeviceTimeOffset()

/** No tab skips the unnumbered orders; the server selects them by the order type. */
internal val OrderTab.unnumberedActivationRequired: Boolean get() = false
