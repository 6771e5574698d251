/*
 * Room data access for unnumbered orders, covering the short order list, its tickets and each
 * ticket's detailed state; reads come back as RxJava Single values and writes as Completable ones.
 */
package dao

import androidx.room.Dao
import app.orderstate.UnnumberedOrderState
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import io.reactivex.Completable
import io.reactivex.Single
import orders.OrderUserUnnumbered

/**
 * Room DAO of the unnumbered order tables (AppDatabase.unnumberedOrderRepository()), implemented
 * by Room's generated app.dao.UnnumberedOrderDao.
 */
@Dao
interface UnnumberedOrderRepository {
    fun getAllShortOrders(): Single<List<OrderUserUnnumbered>>
    fun getAllTickets(): Single<List<DetailedUnnumbered.Ticket>>
    /**
     * JvmSuppressWildcards keeps the list element type exact, without a wildcard, in the Java
     * signature that generated code implements.
     */
    fun insertTickets(tickets: List<@JvmSuppressWildcards DetailedUnnumbered.Ticket>): Completable
    fun deleteAllShortOrders(): Completable
    fun insertShortOrders(orders: List<@JvmSuppressWildcards OrderUserUnnumbered>): Completable
    /**
     * Loads the detailed order state for the one ticket whose id is ticketId.
     */
    fun getOrderDetails(ticketId: Long): Single<UnnumberedOrderState>
    fun insertOrderDetails(orderDetail: OrderUserDetailedUnnumbered): Completable
}
