/*
 * Loads numbered orders and their PDFs from the orders API, and falls back to the local order
 * table when there is no connection. Either way, the order then goes through trip info loading,
 * runs on the IO scheduler and is delivered on the main thread. Network responses are unwrapped
 * with flattenResponse and the mappers declared here.
 */
package app.mapping

import app.api.OrdersApi
import app.network.NetworkMonitor
import app.network.flattenResponse
import app.network.wrapSingle
import orders.DetailedNumberedOrder
import orders.OrderTab
import app.ticket2.TicketPdfStorage
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class OrderRepository(
        @JvmField
        val orderApi: OrdersApi,
        database: AppDatabase,
        val featureFlags: NetworkMonitor,
        @JvmField
        val storage: TicketPdfStorage
) : BaseDatabaseRepository(
        database = database
) {
    /**
     * Reads the whole response body into memory.
     */
    object ResponseBodyMapper : Function1<ResponseBody, ByteArray> {
        override fun invoke(body: ResponseBody) = body.bytes()
    }

    object IdentityOrderMapper : Function1<OrderDTO, OrderDTO> {
        override fun invoke(order: OrderDTO) = order
    }

    fun fetchOrdersOfType(
            networkSingle: Single<OrderDTO>,
            type: OrderTab
    ): Single<DetailedNumberedOrder> =
            wrapSingle(
                    networkSingle
                            .flatMap(
                                    NumberedOrderDetailsLoader(
                                            this,
                                            networkSingle,
                                            type
                                    )
                            )
            )

    fun getOrders(id: Long, orderType: OrderTab): Single<DetailedNumberedOrder> {
        // Connectivity is checked when getOrders is called, not when the Single is subscribed.
        val native = if (featureFlags.isNetworkConnected)
            fetchOrdersOfType(fetchOrder(id), orderType)
        else
            orderDao.getById(id)
                    .map(NumberedOrderEntityMapper)
        return loadTripInfo(native)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sets no scheduler of its own; getOrders adds one.
     */
    fun fetchOrder(id: Long): Single<OrderDTO> =
            orderApi.getOrder(id, false, "YOUR_API_KEY")
                    .flattenResponse(IdentityOrderMapper)
                    .flatMap(SaveNumberedOrder(this))

    /**
     * A null ticketId requests the PDF of the whole order; otherwise the PDF of that one ticket is
     * requested.
     */
    fun fetchOrderBody(id: Long, ticketId: Long?): Single<ByteArray> =
            (ticketId
                    ?.let { orderApi.getTicketPdf(id, it, "YOUR_API_KEY") }
                    ?: orderApi.getOrderPdf(id, "YOUR_API_KEY"))
                    .flattenResponse(ResponseBodyMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
