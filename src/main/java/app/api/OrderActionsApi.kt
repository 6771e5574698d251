package app.api

import by.syvetia.railwayclient.data.api.dto.numberedorders.ReturnInfoDTO
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The actions on a user's numbered order that the order details offer: what a return would give
 * back, the return itself, and the electronic registration. The app's servers are not reachable,
 * so the paths are in the style of [OrdersApi] and served by the stand-in (stubs/server).
 */
interface OrderActionsApi {

    /** What returning the order (or, with [ticketId], one of its tickets) would give back. */
    @GET("/v1/orders/{orderId}/return")
    fun getReturnInfo(
        @Path("orderId") orderId: Long,
        @Query("ticketId") ticketId: Long?,
        @Query("user_key") userKey: String,
    ): Single<Response<ReturnInfoDTO>>

    /** Returns the order, or with [ticketId] one of its tickets. */
    @POST("/v1/orders/{orderId}/return")
    fun returnOrder(
        @Path("orderId") orderId: Long,
        @Query("ticketId") ticketId: Long?,
        @Query("user_key") userKey: String,
    ): Single<Response<ResponseBody>>

    /** Completes ([register] true) or cancels the electronic registration of the order or one ticket. */
    @POST("/v1/orders/{orderId}/eregistration")
    fun changeElectronicRegistration(
        @Path("orderId") orderId: Long,
        @Query("register") register: Boolean,
        @Query("ticketId") ticketId: Long?,
        @Query("user_key") userKey: String,
    ): Single<Response<ResponseBody>>
}
