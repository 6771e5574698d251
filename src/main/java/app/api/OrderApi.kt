/*
 * Declares the Retrofit endpoints for unnumbered orders: authorizing one from ordering
 * information, reading one or a filtered list, fetching a ticket PDF, deleting an order and
 * activating it for a train, date and time. Every call sends the user key as a query parameter,
 * and the Rx return types start the request only on subscription.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderShortDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderingInformationDTO
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.TicketDTO
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import orders.OrderTab
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {
    @POST("/v1/unnumbered/orders/auth")
    fun authorizeOrder(
        @Body orderingInformation: OrderingInformationDTO,
        @Query("user_key") userKey: String,
    ): Single<Response<OrderDTO>>

    @GET("/v1/unnumbered/orders/{orderId}")
    fun getOrder(
        @Path("orderId") orderId: Long,
        @Query("user_key") userKey: String,
    ): Single<Response<OrderDTO>>

    /**
     * The PDF arrives as a raw ResponseBody stream, which the caller must read or close; wrapping
     * it in Response lets a non-2xx status arrive as a value rather than an error.
     */
    @GET("/v1/unnumbered/orders/{orderId}/tickets/{ticketId}.pdf")
    fun getOrderTicketPdf(
        @Path("orderId") orderId: Long,
        @Path("ticketId") ticketId: Long,
        @Query("user_key") userKey: String
    ): Single<Response<ResponseBody>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so each filter left at its null
     * default is not sent; orderType is the only filter that must be given.
     */
    @GET("/v1/unnumbered/orders")
    fun getOrders(
        @Query("arrivalStationCode") arrivalStationCode: String? = null,
        @Query("departureDateMax") departureDateMax: String? = null,
        @Query("departureDateMin") departureDateMin: String? = null,
        @Query("departureStationCode") departureStationCode: String? = null,
        @Query("etsNum") etsNum: String? = null,
        @Query("orderType") orderType: OrderTab,
        @Query("train") train: String? = null,
        @Query("user_key") userKey: String = "YOUR_USER_KEY",
    ): Single<Response<List<OrderShortDTO>>>

    /**
     * Completable completes on a 2xx status and signals an error for any other status, reading no
     * body.
     */
    @DELETE("/v1/unnumbered/orders/{orderId}")
    fun deleteOrder(
        @Path("orderId") orderId: Long,
        @Query("user_key") userKey: String,
    ): Completable

    @POST("/v1/unnumbered/orders/activate")
    fun activateOrder(
        @Query("date") date: String,
        @Query("orderId") orderId: Long,
        @Query("time") time: String,
        @Query("train") train: String,
        @Query("user_key") userKey: String,
    ): Single<Response<TicketDTO>>
}
