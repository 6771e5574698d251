/*
 * Sends the user's profile to the server and keeps the copy stored in the session in step with it.
 * loadProfile calls updateUser, writes the returned fields into session.userInfo while flattening
 * the response, and delivers the result on the main thread. refreshProfileIfNeeded reuses
 * loadProfile when the stored language differs from the device default and a primary token exists.
 * It then logs the outcome.
 */
package app.presentation

import app.api.UserApi
import app.localization.LanguageUtils
import app.mapping.ResponseTransformer
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserDataDTO
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import app.railway.model.Outcome as StateAwareData
import app.network.flattenResponse
import io.reactivex.Single
import app.logging.Logger
import preferences.AppSettings
import account.UserInfo

class UserProfileLoader(val api: UserApi, val session: AppSettings) {
    fun loadProfile(userData: UserDataDTO): Single<UserInfoDTO> {
        return api.updateUser(userData)
                .flattenResponse {
                    // Runs on the unwrapped response, so the session is updated before subscribers
                    // see it; a null attributes field is stored as an empty string.
                    session.setUserInfo(UserInfo(login, firstName, lastName, patronymic, email, phone, address, country, language, lastLoginAddress, sex, attributes
                            ?: "", emailUpdatable))
                    this
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    fun refreshProfileIfNeeded() {
        with(session.userInfo) {
            // Sync the profile when the stored language differs from the current one
            if (language != LanguageUtils.getDefaultLanguageCode() && session.hasPrimaryToken()) {
                // The new language is set on this userInfo object before toUserData() is called,
                // so the request carries it.
                language = LanguageUtils.getDefaultLanguageCode()
                val profileLoader = loadProfile(toUserData())
                // A success is mapped through PROFILE_MAPPER into Success, and any error becomes a
                // Failure carrying its message, so the subscriber never receives an error signal.
                profileLoader.map<StateAwareData<*>> { StateAwareData.Success(ResponseTransformer.PROFILE_MAPPER.apply(it)) }.onErrorReturn { StateAwareData.Failure<Unit>(rx.RxUtils.errorMessage(it)) }.subscribe(this@UserProfileLoader::checkResult)
            }
        }
    }

    /**
     * Only logs the outcome; nothing is retried or reported back to the caller.
     */
    private fun checkResult(result: StateAwareData<*>) {
        Logger.debug(this, result.toString())
    }

}
