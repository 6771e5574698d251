/*
 * Declares the payment calls for a basket identified by basketId: listing its orders, cancelling
 * or applying a free payment, reading and switching the payment system, and telling the server the
 * app was closed during payment. The basket listing and cancel endpoints each appear twice, once
 * returning an Rx Single and once as a suspend function, so both call styles reach the same URL.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.payment.BasketOrderDTO
import by.syvetia.railwayclient.data.api.dto.payment.PaymentInfoDTO
import by.syvetia.railwayclient.data.api.dto.payment.PaymentSystemDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {
    @GET("/v1/payment/basket")
    fun fetchBasketOrders(
        @Query("basketId") basketId: String,
        @Query("user_key") userKey: String = "YOUR_USER_KEY",
    ): Single<Response<List<BasketOrderDTO>>>

    @GET("/v1/payment/basket")
    suspend fun getBasketOrders(
        @Query("basketId") basketId: String,
        @Query("user_key") userKey: String,
    ): Response<List<BasketOrderDTO>>

    /**
     * Response<Void> carries only the status, since a Void body is always null.
     */
    @POST("/v1/payment/ps/cancel")
    fun cancelPayment(
        @Query("basketId") basketId: String,
        @Query("user_key") userKey: String,
    ): Single<Response<Void>>

    @POST("/v1/payment/ps/cancel")
    suspend fun cancelPaymentResult(
        @Query("basketId") basketId: String,
        @Query("user_key") userKey: String = "YOUR_USER_KEY",
    ): Response<Unit>

    @POST("/v1/payment/ps/free")
    fun applyFreePayment(
        @Query("basketId") basketId: String,
        @Query("user_key") userKey: String,
    ): Single<Response<List<BasketOrderDTO>>>

    /**
     * With no declared return type the result is Unit, so a non-2xx status is thrown as an
     * exception instead of being returned.
     */
    @POST("/v1/payment/basket/inPayment/{basketId}/mobileAppClosed")
    suspend fun notifyMobileAppClosed(
        @Path("basketId") basketId: String,
        @Query("user_key") userKey: String
    )

    @GET("/v1/payment/ps/{basketId}")
    fun getPaymentInfo(
        @Path("basketId") basketId: String,
        @Query("user_key") userKey: String,
    ): Single<Response<PaymentInfoDTO>>

    @PUT("/v1/payment/ps/{basketId}")
    fun updatePaymentSystem(
        @Path("basketId") basketId: String,
        @Query("psId") psId: String,
        @Query("user_key") userKey: String = "YOUR_USER_KEY"
    ): Single<Response<PaymentSystemDTO>>
}
