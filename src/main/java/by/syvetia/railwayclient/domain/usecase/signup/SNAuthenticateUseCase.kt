/*
 * Signs a user in with a social-network access token and reports whether the account is ready,
 * needs registration or failed. authenticate sends the token to authApi.authorizeSn and takes the
 * token info and login from the response. When token info is present, it saves the refresh token,
 * loads and stores the user profile, syncs favorites through the inherited FavoritesSource and
 * refreshes the profile. Each path ends in an SNAuthenticationResult whose Status tells the caller
 * what to do next. Status and the result are Parcelable, written and read field by field in a
 * fixed order.
 */
package by.syvetia.railwayclient.domain.usecase.signup

import android.os.Parcel
import android.os.Parcelable

import app.api.AuthApi
import app.mapping.FavoritesRepository
import app.mapping.UserProfileRepository
import app.presentation.UserProfileLoader
import app.railway.model.Outcome
import app.timetable.UserAttributesSerializer
import preferences.AppSettings
import preferences.refreshToken

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData

import callbacks.FavoritesSource

import app.network.flattenResponse

import io.reactivex.Single

import retrofit2.HttpException

import java.net.HttpURLConnection

class SNAuthenticateUseCase(
        private val authApi: AuthApi,
        @JvmField val sessionStore: AppSettings,
        @JvmField val userRepository: UserProfileRepository,
        private val socialNetworkConfig: UserProfileLoader,
        favoritesRepository: FavoritesRepository,
        userAttributesSerializer: UserAttributesSerializer
) : FavoritesSource(favoritesRepository, userAttributesSerializer) {

    /**
     * The work after the response runs inside map, so the user-info call and the storage writes
     * run on whatever thread delivers the response. Any exception other than HttpException thrown
     * there fails the returned Single.
     */
    fun authenticate(snAuthData: SNAuthenticationData): Single<Outcome<SNAuthenticationResult>> {
        return authApi
                .authorizeSn(snAuthData.sn.name, "YOUR_SN_API_KEY", snAuthData.snAccessToken, null, null, true)
                .flattenResponse { Outcome.Success(Pair(auth, user.login)) }
                .map { outcomeResponse ->
                    outcomeResponse.map {(outcomeTokenInfo, username) ->
                        val authenticationData = SNAuthenticationData(snAuthData.sn, snAuthData.snAccessToken, outcomeTokenInfo, username)
                        // Without token info the result is FAILED, carrying the login from the
                        // response and no user info.
                        outcomeTokenInfo?.let {
                            // Saved before the user-info call, so the refresh token stays stored
                            // even when that call then fails.
                            sessionStore.refreshToken = it.refreshToken
                            try {
                                val userInfo = authenticationData.toLoginData().let(userRepository::getUserInfo)
                                // Favorites are handled before the user info is stored, and the
                                // profile refresh comes last, only after both succeed.
                                saveOrRestoreFavorites(userInfo)
                                userRepository.storeUserInfo(userInfo)
                                socialNetworkConfig.refreshProfileIfNeeded()
                                SNAuthenticationResult(Status.AUTHENTICATION_SUCCEED, authenticationData, userInfo.login, userInfo)
                            } catch (error: HttpException) {
                                // For example, a 401 from the user-info call yields
                                // REGISTRATION_REQUIRED, while a 500 or any other HTTP code yields
                                // FAILED. Both keep the login from the auth response, not from
                                // user info.
                                when (error.code()) {
                                    HttpURLConnection.HTTP_UNAUTHORIZED ->
                                        SNAuthenticationResult(Status.REGISTRATION_REQUIRED, authenticationData, username, null)
                                    else ->
                                        SNAuthenticationResult(Status.FAILED, authenticationData, username, null)
                                }
                            }
                        } ?: SNAuthenticationResult(Status.FAILED, authenticationData, username, null)
                    }
                }
    }

    /**
     * Travels as its constant name, and valueOf in CREATOR throws if the name is not one of these
     * three.
     */
    enum class Status: Parcelable {
        AUTHENTICATION_SUCCEED,
        REGISTRATION_REQUIRED,
        FAILED;

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
                override fun createFromParcel(source: Parcel): Status {
                    return Status.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Status?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }
    }

    data class SNAuthenticationResult(
            val status: Status,
            val snAuthenticationData: SNAuthenticationData,
            val snUserLogin: String,
            val userInfo: UserInfoDTO?
        ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The order is status, authentication data and login, then a 0/1 flag, with user info
         * written only after a 1. createFromParcel below reads in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            status.writeToParcel(dest, flags)
            snAuthenticationData.writeToParcel(dest, flags)
            dest.writeString(snUserLogin)
            if (userInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                userInfo.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SNAuthenticationResult> = object : Parcelable.Creator<SNAuthenticationResult> {
                override fun createFromParcel(source: Parcel): SNAuthenticationResult = SNAuthenticationResult(
                        Status.CREATOR.createFromParcel(source),
                        SNAuthenticationData.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        if (source.readInt() == 0) null else UserInfoDTO.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<SNAuthenticationResult?> = arrayOfNulls(size)
            }
        }
    }
}
