package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import trips.PaymentTripInfo

/**
 * Shared base for repositories on AppDatabase. Each DAO is fetched on first use and then reused
 * for the lifetime of this instance.
 */
abstract class BaseDatabaseRepository(val database: AppDatabase) {

    /**
     * Lazy, so a repository that never touches a DAO never asks the database for it.
     */
    val settingsDao by lazy {
        database.settingsDao()
    }
    val orderDao by lazy {
        database.orderDao()
    }

    val routeDao by lazy {
        database.routeDao()
    }

    val basketDao by lazy {
        database.basketDao()
    }

    val stationDao by lazy {
        database.stationDao()
    }

    val cmsDao: Nothing by lazy {
        database.cmsPromotionsDao()
    }

    val authDao: Nothing by lazy {
        database.authDao()
    }

    val tripInfoDao by lazy {
        database.paymentTripInfoDao()
    }

    val extraDao: Nothing by lazy {
        database.extraOptionsDao()
    }

    /**
     * concat subscribes to the sources strictly in order, each only after the previous one
     * completes. An empty iterable completes at once.
     */
    fun completeInTransaction(completableSources: Iterable<Completable>): Completable {
        return Completable.fromAction {
            database.runInTransaction(Callable { Completable.concat(completableSources).blockingAwait() })
        }
    }

    // Without a payment system (or without a stored entry) an empty trip info is returned
    internal fun loadTripInfo(paymentSystem: PaymentSystem?): Single<PaymentTripInfo> {
        // A null payment system skips the DAO entirely. The placeholder always reports BB_IA,
        // whichever system was asked for.
        return paymentSystem?.let { tripInfoDao.getByPaymentSystem(it).onErrorResumeNext(loadTripInfo(null)) }
                ?: Single.just(PaymentTripInfo(0, 0L, PaymentSystem.BB_IA, "", "", 0, "", "", "", "", "",
                        false, false, false, false))
    }

    protected fun getStationByCode(expCode: String): Single<Station> {
        return stationDao.getByExpCode(expCode).onErrorReturn { SwitchFunction(this, 0).invoke(it) as Station }
    }

    /**
     * Each emitted order is replaced by what OrderMappingFunction(this, 0) emits for it, and its
     * errors pass through.
     */
    internal fun <OrderType : Order> attachTransaction(source: Single<OrderType>): Single<OrderType> {
        return source.flatMap(OrderMappingFunction(this, 0))
    }

    /**
     * [order] with the stations of its two end points, found by their codes in the station table
     * (a code that the table lacks gets the placeholder station of [getStationByCode]).
     */
    internal fun <OrderType : Order> withStations(order: OrderType): Single<OrderType> =
        getStationByCode(order.departureInfo.stationCode).zipWith(getStationByCode(order.arrivalInfo.stationCode)) { from, to ->
            order.departureInfo.station = from
            order.arrivalInfo.station = to
            order
        }

    /** The cached timetables (offline search). */
    val timetableDao by lazy {
        database.timetableDao()
    }

    /** The order that [source] emits, passed through [attachTransaction]. */
    internal fun <OrderType : Order> loadTripInfo(source: Single<OrderType>): Single<OrderType> =
        attachTransaction(source)

    /** The stored entry of [paymentSystem], as the order mappers ask for it. */
    fun loadPaymentSystem(paymentSystem: PaymentSystem?): Single<PaymentTripInfo> = loadTripInfo(paymentSystem)
}
