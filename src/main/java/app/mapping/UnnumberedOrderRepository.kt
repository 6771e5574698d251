/*
 * Handles unnumbered orders: activating a ticket, loading order details and fetching a ticket PDF
 * through the order API. Details come from the network when connected and from the local ticket
 * table otherwise. Either way, they pass through trip info loading, run on the IO scheduler and
 * are delivered on the main thread. API responses are unwrapped with flattenResponse and the small
 * mappers declared inside.
 */
package app.mapping

import app.api.OrderApi
import app.network.NetworkMonitor
import app.network.flattenResponse
import orders.OrderTab
import app.types2.SearchCategory as OrderType
import app.ticket2.TicketPdfStorage
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.TicketDTO
import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class UnnumberedOrderRepository(
        val service: OrderApi,
        database: AppDatabase,
        val featureFlags: NetworkMonitor,
        @JvmField
        val storage: TicketPdfStorage
) : BaseDatabaseRepository(
        database = database
) {
    object IdentityUnnumberedOrderMapper : Function1<OrderDTO, OrderDTO> {
        override fun invoke(order: OrderDTO) = order
    }

    /**
     * Ignores the ticket DTO and returns the type given at construction. fetchTicket's value is
     * therefore just that type, once the response unwraps.
     */
    class TicketResultMapper(
            val type: OrderType
    ) : Function1<TicketDTO, OrderType> {
        override fun invoke(sorted: TicketDTO) = type
    }

    object UnnumberedBodyMapper : Function1<ResponseBody, ByteArray> {
        override fun invoke(body: ResponseBody) = body.bytes()
    }

    /**
     * Subscribes on the IO scheduler but sets no observer scheduler, so results arrive on an IO
     * thread.
     */
    fun fetchTicket(
            type: OrderType,
            ticketId: Long,
            userId: String,
            userPassword: String,
            password2: String
    ): Single<OrderType> =
            service.activateOrder(userId, ticketId, userPassword, password2, "YOUR_API_KEY")
                    .flattenResponse(TicketResultMapper(type))
                    .subscribeOn(Schedulers.io())

    fun getOrderDetails(
            id: Long,
            ticketId: Long?,
            orderType: OrderTab
    ): Single<OrderUserDetailedUnnumbered> {
        // The branch is chosen when getOrderDetails is called. Offline, the local lookup needs a
        // ticket id. Without one, an IllegalArgumentException is delivered through onError rather
        // than thrown.
        val native = if (featureFlags.isNetworkConnected)
            fetchOrder(id)
                    .flatMap(UnnumberedOrderDetailsLoader(this, orderType, ticketId))
        else if (ticketId != null)
            ticketDao.getById(ticketId)
                    .map(UnnumberedOrderEntityMapper)
        else Single.error<OrderUserDetailedUnnumbered>(
                IllegalArgumentException(
                        "ticketId is null"
                )
        )
        return loadTripInfo(native)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchOrder(id: Long): Single<OrderDTO> =
            service.getOrder(id, "YOUR_API_KEY")
                    .flattenResponse(IdentityUnnumberedOrderMapper)
                    .flatMap(SaveUnnumberedOrder(this))

    /**
     * The ticket id is required; there is no whole-order PDF request here.
     */
    fun fetchOrderBody(id: Long, ticketId: Long): Single<ByteArray> =
            service.getOrderTicketPdf(id, ticketId, "YOUR_API_KEY")
                    .flattenResponse(UnnumberedBodyMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
