/*
 * Declares two user registration calls that post a UserInfoDTO body, one also sending two password
 * fields and a type.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RegistrationApi {
    /**
     * Without a leading slash this path resolves under the base URL path, while registerUser's
     * leading slash resolves from the host root.
     */
    @POST("users/register")
    fun registerUserWithPassword(
        @Query("pwd1") password: String,
        @Query("pwd2") repeatPassword: String,
        @Query("type") type: String,
        @Query("user_key") userKey: String,
        @Body user: UserInfoDTO,
    ): Single<Response<UserInfoDTO>>

    @POST("/v1/users/register/sn")
    fun registerUser(
        @Query("user_key") userKey: String,
        @Body user: UserInfoDTO,
    ): Single<Response<UserInfoDTO>>
}
