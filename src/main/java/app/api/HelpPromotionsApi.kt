package app.api

import by.syvetia.railwayclient.data.api.dto.cms.Promotions
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The CMS host (base URL `.../local/include/`), so the path is relative. */
interface HelpPromotionsApi {
    @GET("promotions.php")
    fun getPromotions(
        @Query("lang") lang: String,
        @Query("platform") platform: String,
        @Query("user_key") userKey: String,
        @Query("orderId") orderId: String?,
        @Query("paymentId") paymentId: String?,
    ): Single<Response<Promotions>>

    /**
     * One node of the passenger guide or FAQ: [url] is the node's URL (null: the guide's top
     * sections); the answer's TYPE tells sections, section, elements or element.
     */
    @GET("guide.php")
    fun getPassengerGuide(
        @Query("lang") lang: String,
        @Query("url") url: String?,
    ): Single<by.syvetia.railwayclient.data.api.dto.cms.PassengerGuideDTO>
}
