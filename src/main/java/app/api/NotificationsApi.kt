package app.api

import by.syvetia.railwayclient.data.api.dto.notifications.FeedbackDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsApi {
    @POST("/v1/notifications/feedback")
    fun sendFeedback(
        @Query("user_key") userKey: String,
        @Body feedback: FeedbackDTO,
    ): Single<Response<Void>>

    @POST("/v1/notifications/feedback/details")
    fun sendFeedbackDetails(
        @Query("email") email: String,
        @Query("fullName") fullName: String,
        @Query("phone") phone: String,
        @Query("lang") lang: String,
        @Query("user_key") userKey: String,
        @Body feedback: FeedbackDTO,
    ): Single<Response<Void>>
}
