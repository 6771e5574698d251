/*
 * Retrofit declarations of user feedback and of the user's notifications. Both feedback calls post
 * a FeedbackDTO body, the second also sending the sender's contact details as query parameters;
 * both answer with an empty body, so only the Response's status shows the result.
 */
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

    /**
     * The contact values are non-null Strings, so each is always put in the query, even when
     * empty.
     */
    @POST("/v1/notifications/feedback/details")
    fun sendFeedbackDetails(
        @Query("email") email: String,
        @Query("fullName") fullName: String,
        @Query("phone") phone: String,
        @Query("lang") lang: String,
        @Query("user_key") userKey: String,
        @Body feedback: FeedbackDTO,
    ): Single<Response<Void>>

    /** The notifications the server holds for the signed-in user (or the device's session). */
    @retrofit2.http.GET("/v1/notifications/user")
    fun getUserNotifications(
        @Query("user_key") userKey: String,
    ): Single<List<by.syvetia.railwayclient.data.api.dto.notifications.UserNotificationDTO>>

    /** Marks a notification as read by the user. */
    @POST("/v1/notifications/user/{id}/read")
    fun updateUserNotification(
        @retrofit2.http.Path("id") id: Int,
        @Query("sessionId") sessionId: String?,
        @Query("user_key") userKey: String,
    ): Single<Response<Void>>
}
