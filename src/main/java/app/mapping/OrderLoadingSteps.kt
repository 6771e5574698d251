package app.mapping

import app.dao.OrderDao
import app.network.NetworkMonitor
import app.orderstate.OrderDetailsState
import app.orderstate.UnnumberedOrderState
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.DetailedNumberedOrder
import orders.OrderTab
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO as NumberedOrderDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO as UnnumberedOrderDTO

// The order repositories' loading steps under the names they call, joined to the DAO queries and
// the order mappers (OrderDetailsMapper, ResponseMapper2) that do the work.

/** Whether a network is connected now, read as a property by the order repositories. */
val NetworkMonitor.isNetworkConnected: Boolean
    get() = isNetworkConnected()

/** The stored numbered order [id] with its tickets and their passengers. */
fun OrderDao.getById(id: Long): Single<OrderDetailsState> = getOrderDetails(id)

/** The unnumbered orders' tables, where the unnumbered order details and tickets are stored. */
val BaseDatabaseRepository.ticketDao: dao.UnnumberedOrderRepository
    get() = routeDao

/** The stored unnumbered order of the ticket [ticketId] with its tickets. */
fun dao.UnnumberedOrderRepository.getById(ticketId: Long): Single<UnnumberedOrderState> = getOrderDetails(ticketId)

/** A stored numbered order with its tickets (and their passengers) attached. */
object NumberedOrderEntityMapper : Function<OrderDetailsState, DetailedNumberedOrder> {
    override fun apply(state: OrderDetailsState): DetailedNumberedOrder =
        ResponseMapper2.ASSIGN_TICKET_PASSENGERS.apply(state) as DetailedNumberedOrder
}

/** A stored unnumbered order with its tickets attached. */
object UnnumberedOrderEntityMapper : Function<UnnumberedOrderState, OrderUserDetailedUnnumbered> {
    override fun apply(state: UnnumberedOrderState): OrderUserDetailedUnnumbered =
        ResponseMapper2.ASSIGN_UNNUMBERED_TICKETS.apply(state) as OrderUserDetailedUnnumbered
}

/**
 * A fetched numbered order to its details of the tab [type]: the order's payment system is loaded,
 * then the order is built from the DTO (OrderDetailsMapper kind 0).
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun NumberedOrderDetailsLoader(
    repository: OrderRepository,
    networkSingle: Single<NumberedOrderDTO>,
    type: OrderTab
): Function<NumberedOrderDTO, Single<DetailedNumberedOrder>> =
    OrderDetailsMapper(repository, networkSingle, type, 0) as Function<NumberedOrderDTO, Single<DetailedNumberedOrder>>

/**
 * A fetched unnumbered order to its details of the tab [orderType], with only the ticket
 * [ticketId] when one is given: the order's payment system is loaded, then the order is built from
 * the DTO (OrderDetailsMapper kind 1).
 */
class UnnumberedOrderDetailsLoader(
    val repository: UnnumberedOrderRepository,
    val orderType: OrderTab,
    val ticketId: Long?
) : Function<UnnumberedOrderDTO, Single<OrderUserDetailedUnnumbered>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(order: UnnumberedOrderDTO): Single<OrderUserDetailedUnnumbered> =
        repository.loadPaymentSystem(order.orderPaymentDetail?.paymentSystemType)
            .map(OrderDetailsMapper(order, ticketId, orderType, 1) as Function<Any, OrderUserDetailedUnnumbered>)
}
