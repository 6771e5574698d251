package app.mapping

import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import app.logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import orders.DetailedNumberedOrder
import orders.OrderTab
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO as NumberedOrderDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO as UnnumberedOrderDTO

// The save steps of the order repositories' fetchOrder: a fetched order is mapped to its details
// and stored (order, tickets and their passengers in one transaction), so that it can be read back
// offline; the fetched DTO then passes on unchanged. Stored details are those of the upcoming
// orders' tab, as the offline order list (cacheUpcomingOrders) keeps only upcoming orders.
// The stored details hang on the order list's short rows (foreign keys): an order that is not in
// the stored list yet (one in the basket) cannot be stored; that is logged and the DTO passes on,
// as the list's details step (OrdersCacheFunction, UnnumberedOrdersCacheFunction) does.

/** Stores a fetched numbered order with its tickets and their passengers, then passes the DTO on. */
class SaveNumberedOrder(val repository: OrderRepository) : Function<NumberedOrderDTO, SingleSource<NumberedOrderDTO>> {
    override fun apply(order: NumberedOrderDTO): SingleSource<NumberedOrderDTO> =
        NumberedOrderDetailsLoader(repository, Single.just(order), OrderTab.UPCOMING).apply(order)
            .flatMapCompletable { details: DetailedNumberedOrder ->
                val inserts = mutableListOf<Completable>(repository.orderDao.insertOrderDetails(details))
                inserts.add(repository.orderDao.insertTickets(details.passengers))
                details.passengers.forEach { ticket -> inserts.add(repository.orderDao.insertPassengers(ticket.passengers)) }
                repository.completeInTransaction(inserts)
            }
            .doOnError { Logger.error(repository, it) }.onErrorComplete()
            .toSingleDefault(order)
}

/**
 * Stores a fetched unnumbered order with its tickets, then passes the DTO on. The stored details hang on the
 * id of the order's last ticket, the one that its row in the list carries and the offline details read by.
 */
class SaveUnnumberedOrder(val repository: UnnumberedOrderRepository) : Function<UnnumberedOrderDTO, SingleSource<UnnumberedOrderDTO>> {
    override fun apply(order: UnnumberedOrderDTO): SingleSource<UnnumberedOrderDTO> =
        UnnumberedOrderDetailsLoader(repository, OrderTab.UPCOMING, order.tickets.lastOrNull()?.id).apply(order)
            .flatMapCompletable { details: OrderUserDetailedUnnumbered ->
                repository.completeInTransaction(
                    listOf(
                        repository.ticketDao.insertOrderDetails(details),
                        repository.ticketDao.insertTickets(details.tickets)
                    )
                )
            }
            .doOnError { Logger.error(repository, it) }.onErrorComplete()
            .toSingleDefault(order)
}
