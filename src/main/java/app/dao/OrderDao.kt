/*
 * Declares the numbered-order tables' operations: Completable inserts of detailed orders, short
 * orders, tickets and passengers, a Completable clear of short orders, and Single reads of orders,
 * tickets and one order's details.
 */
package app.dao

import androidx.room.Dao
import app.orderstate.OrderDetailsState
import app.ticket.Passenger
import app.ticket.Ticket
import io.reactivex.Completable
import io.reactivex.Single
import orders.DetailedNumberedOrder
import orders.NumberedOrder

/** Room DAO of the numbered order tables, implemented by Room's generated [OrderDaoImpl]. */
@Dao
interface OrderDao {
    fun insertOrderDetails(order: DetailedNumberedOrder): Completable
    fun insertShortOrders(orders: List<@JvmSuppressWildcards NumberedOrder>): Completable
    fun insertTickets(tickets: List<@JvmSuppressWildcards Ticket>): Completable
    fun insertPassengers(passengers: List<@JvmSuppressWildcards Passenger>): Completable
    fun deleteAllShortOrders(): Completable
    fun getShortOrders(): Single<List<NumberedOrder>>
    fun getTickets(): Single<List<Ticket>>
    /**
     * Looks the order up by a Long order id.
     */
    fun getOrderDetails(orderId: Long): Single<OrderDetailsState>
}
