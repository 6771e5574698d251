package app.mapping

import app.api.AuthApi
import app.api.OrdersApi
import app.api.PassengersApi
import app.api.UserApi
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.network.flattenResponse
import account.UserInfo as UserProfile
import account.toUserInfo

class UserProfileRepository(database: AppDatabase,
                                     val authApi: AuthApi,
                                     val passengersApi: PassengersApi,
                                     val ordersApi: OrdersApi,
                                     val userProfileApi: UserApi) : BaseDatabaseRepository(database) {

    /**
     * subscribeOn puts the request on the io scheduler. Results arrive there too unless the caller
     * switches schedulers.
     */
    fun getUserProfile(): Single<UserProfile> = userProfileApi.getUser("YOUR_API_KEY")
            .flattenResponse(UserProfileMapper)
            .subscribeOn(Schedulers.io())

    /**
     * A null attributes becomes an empty string, and every other field is copied as is. This
     * matches UserProfileDtoFlattener, so change both together.
     */
    private object UserProfileMapper : (UserInfoDTO) -> UserProfile {
        override fun invoke(dto: UserInfoDTO) = UserProfile(dto.login, dto.firstName, dto.lastName, dto.patronymic,
                dto.email, dto.phone, dto.address, dto.country, dto.language,
                dto.lastLoginAddress, dto.sex, dto.attributes ?: "", dto.emailUpdatable)
    }

    /** The registration service of the users host. */
    val userApi: app.api.RegistrationApi by lazy {
        (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).registrationApiProvider.get()
    }

    private val settings: preferences.AppSettings by lazy {
        (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).appSettings
    }

    /**
     * The profile of the user the session [auth] belongs to (GET users), asked with its token, which
     * stays the session token when the server knows the user; a refusal (e.g. 401: not registered)
     * drops it again and is rethrown.
     */
    fun getUserInfo(auth: by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthDTO): UserInfoDTO {
        settings.setToken(auth.accessToken)
        try {
            return userProfileApi.getUser("YOUR_API_KEY").flattenResponse { this }.blockingGet()
        } catch (e: RuntimeException) {
            settings.clearToken()
            throw (e.cause as? retrofit2.HttpException) ?: e
        }
    }

    /** Keeps [userInfo] as the signed-in user's profile. */
    fun storeUserInfo(userInfo: UserInfoDTO) {
        settings.setUserInfo(userInfo.toUserInfo())
    }
}
