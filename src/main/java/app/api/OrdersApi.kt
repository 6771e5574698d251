/*
 * Retrofit declarations of numbered orders: creating one for a signed-in user or a guest, loading
 * one or a filtered list, deleting a basket order, and fetching an order's or ticket's PDF and a
 * ticket's blank. Most calls wrap the answer in a Response so the caller checks the status;
 * deleteOrder only completes or fails, and getTicketBlank hands over the raw body and fails on a
 * non-2xx status.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderShortDTO
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderingInformationDTO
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

/** Numbered orders; the unnumbered (regional) ones are in [OrderApi]. */
interface OrdersApi {
    @POST("/v1/orders")
    fun createOrder(
        @Body orderingInformation: OrderingInformationDTO,
        @Query("user_key") userKey: String,
    ): Single<Response<OrderDTO>>

    /**
     * The guest's e-mail, phone and language go as query parameters beside the ordering body.
     */
    @POST("/v1/orders/guest")
    fun createGuestOrder(
        @Query("email") email: String,
        @Query("lang") lang: String,
        @Body orderingInformation: OrderingInformationDTO,
        @Query("phone") phone: String,
        @Query("user_key") userKey: String,
    ): Single<Response<OrderDTO>>

    /**
     * Same path as loadOrder; here refresh is the only parameter besides the key.
     */
    @GET("/v1/orders/{orderId}")
    fun getOrder(
        @Path("orderId") orderId: Long,
        @Query("refresh") refresh: Boolean,
        @Query("user_key") userKey: String,
    ): Single<Response<OrderDTO>>

    /**
     * A null lang is left out of the query; userId and timeout are always sent.
     */
    @GET("/v1/orders/{orderId}")
    fun loadOrder(
        @Path("orderId") orderId: Long,
        @Query("userId") userId: Long,
        @Query("timeout") timeout: Int,
        @Query("lang") lang: String?,
        @Query("user_key") userKey: String,
    ): Single<Response<OrderDTO>>

    /**
     * Each filter defaults to null, and Retrofit leaves a null query out of the URL, so a bare
     * call asks by orderType alone.
     */
    @GET("/v1/orders")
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

    /** Deletes an order that waits in the basket (the basket's delete button). */
    @DELETE("/v1/orders/{orderId}")
    fun deleteOrder(
        @Path("orderId") orderId: Long,
        @Query("user_key") userKey: String,
    ): Completable

    /**
     * The ResponseBody is the raw file, not parsed by Gson.
     */
    @GET("/v1/orders/{orderId}.pdf")
    fun getOrderPdf(
        @Path("orderId") orderId: Long,
        @Query("user_key") userKey: String,
    ): Single<Response<ResponseBody>>

    @GET("/v1/orders/{orderId}/tickets/{ticketId}.pdf")
    fun getTicketPdf(
        @Path("orderId") orderId: Long,
        @Path("ticketId") ticketId: Long,
        @Query("user_key") userKey: String,
    ): Single<Response<ResponseBody>>

    /**
     * A null width or height is left out of the query.
     */
    @GET("/v1/orders/{orderId}/tickets/{ticketId}/blank")
    fun getTicketBlank(
        @Path("orderId") orderId: Long,
        @Path("ticketId") ticketId: Long,
        @Query("width") width: Int?,
        @Query("height") height: Int?,
        @Query("user_key") userKey: String,
    ): Single<ResponseBody>
}
