package account

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserDataDTO
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO

/**
 * The signed-in user's profile as the app keeps it (AppSettings stores it as JSON). The fields follow
 * the API's UserInfoDTO; [birthday] and [document] are kept by the app only.
 */
class UserInfo(
    var login: String,
    var firstName: String,
    var lastName: String,
    var patronymic: String?,
    var email: String,
    var phone: String? = null,
    var address: String? = null,
    var country: String? = null,
    var language: String = "ru",
    var lastLoginAddress: String? = null,
    var sex: String? = null,
    var attributes: String? = null,
    var emailUpdatable: Boolean = true
) {
    var birthday: String? = null
    var document: String? = null

    /** A profile named by gender rather than sex (the guest profile). */
    constructor(login: String, firstName: String, lastName: String, patronymic: String?, email: String, language: String, gender: String?) :
        this(login, firstName, lastName, patronymic, email, null, null, null, language, null, gender, null, true)

    /** A profile as the edit screen fills it in. */
    constructor(userId: String, name: String, surname: String, patronymic: String?, email: String, phone: String? = null,
                birthday: String? = null, language: String, sex: String?) :
        this(userId, name, surname, patronymic, email, phone, null, null, language, null, sex, null, true) {
        this.birthday = birthday
    }

    val userId: String get() = login
    val name: String get() = firstName
    val surname: String get() = lastName
    val gender: String? get() = sex
    val isEmailEditable: Boolean get() = emailUpdatable

    /** The update request of this profile (PUT users/update). */
    fun toUserData(): UserDataDTO =
        UserDataDTO(address, country, email, firstName, language, lastName, patronymic, phone, sex, attributes)

    /** The profile's attributes (favourites and other app data) as JSON. */
    var userAttributes: String
        get() = attributes ?: ""
        set(value) {
            attributes = value
        }

    /** The update request of this profile (PUT users/update). */
    fun toDto(): UserDataDTO = toUserData()
}

/** The profile as the app keeps it; null attributes become an empty string. */
fun UserInfoDTO.toUserInfo(): UserInfo =
    UserInfo(login, firstName, lastName, patronymic, email, phone, address, country, language, lastLoginAddress, sex,
        attributes ?: "", emailUpdatable)
