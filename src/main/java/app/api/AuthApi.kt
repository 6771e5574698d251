/*
 * Retrofit declarations of the sign-in calls: password login, sign-in through a social network,
 * and password recovery. Every value goes as a query parameter, even on POST, and each answer is
 * wrapped in a Response, so the caller reads the HTTP status itself instead of getting an error
 * for it.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    @POST("/v1/rwauth/login")
    fun login(
        @Query("device_token") deviceToken: String?,
        @Query("login") login: String,
        @Query("password") password: String,
        @Query("user_key") userKey: String,
        @Query("mobile") mobile: Boolean,
    ): Single<Response<AuthResponseDTO>>

    @POST("/v1/rwauth/sn")
    fun authorizeSn(
        @Query("sn") snName: String,
        @Query("user_key") userKey: String,
        @Query("token") snAccessToken: String,
        @Query("snUserId") snUserId: String?,
        @Query("snSecret") snSecret: String?,
        @Query("mobile") mobile: Boolean,
    ): Single<Response<AuthResponseDTO>>

    /**
     * Void: the body is empty, so only the status tells whether recovery was accepted.
     */
    @POST("/v1/users/pwd/recover")
    fun recoverPassword(
        @Query("loginOrEmail") loginOrEmail: String,
        @Query("user_key") userKey: String,
    ): Single<Response<Void>>
}
