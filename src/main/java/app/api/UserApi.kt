/*
 * Declares account calls: reading and updating the user, changing the password, verifying a JWT
 * with or without device tokens, and getting a new JWT from a refresh token. Both verify methods
 * post to the same URL, and the device variant only adds query parameters.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserDataDTO
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {
    @GET("/v1/users")
    fun getUser(
        @Query("user_key") userKey: String
    ): Single<Response<UserInfoDTO>>

    @PUT("/v1/users/update")
    fun updateUser(
        @Body userData: UserDataDTO,
        @Query("user_key") userKey: String = "YOUR_USER_KEY"
    ): Single<Response<UserInfoDTO>>

    @POST("/v1/rwauth/verifytoken")
    fun verifyToken(
        @Query("jwt") token: String,
        @Query("user_key") userKey: String,
        @Query("app_version") appVersion: String
    ): Single<Response<AuthResponseDTO>>

    /**
     * Retrofit omits a query parameter whose value is null, so either device token can be left out
     * of the request.
     */
    @POST("/v1/rwauth/verifytoken")
    fun verifyTokenWithDevice(
        @Query("jwt") token: String,
        @Query("user_key") userKey: String,
        @Query("new_device_token") newRegistrationId: String?,
        @Query("old_device_token") oldRegistrationId: String?,
        @Query("app_version") appVersion: String
    ): Single<Response<AuthResponseDTO>>

    /**
     * Void? means no body is expected, so the outcome is read from the status code.
     */
    @PUT("/v1/users/pwd/change")
    fun changePassword(
        @Query("curPwd") currentPassword: String,
        @Query("newPwd") newPassword: String,
        @Query("confirmPwd") confirmPassword: String,
        @Query("user_key") userKey: String
    ): Single<Response<Void?>>

    /** A new JWT for the stored refresh token (the token verification work). */
    @POST("/v1/rwauth/jwt")
    fun generateJwtToken(
        @Query("refresh_token") refreshToken: String,
        @Query("user_key") userKey: String,
        @Query("app_version") appVersion: String
    ): Single<Response<JwtTokenDTO>>
}
