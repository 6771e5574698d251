/*
 * Sends a user registration through the profile API and returns the reply as a Single. The reply
 * is unwrapped with ProfileFlattener and mapped by OrderResultMapper.userToEmail. The work runs on
 * the IO scheduler and results arrive on the Android main thread.
 */
package app.auth

import app.mapping.OrderResultMapper
import app.mapping.UserProfileRepository
import app.network.flattenResponse
import models.RegistrationData as User
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap

class AuthRepository constructor(val api: UserProfileRepository) {
    fun login(pwd1: String, pwd2: String, type: String, user: User, i: Int): Single<*> {
        // An i of 1 sends both passwords and the type; 2 sends only the user. Any other i throws
        // before a request is built.
        val response = when (i - 1) {
            0 -> api.userApi.registerUserWithPassword(pwd1, pwd2, type, "API_KEY_PLACEHOLDER", user.toDto())
            1 -> api.userApi.registerUser("API_KEY_PLACEHOLDER", user.toDto())
            else -> throw NoWhenBranchMatchedException()
        }
        return SingleMap(response.flattenResponse(ProfileFlattener), OrderResultMapper.userToEmail)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

}
