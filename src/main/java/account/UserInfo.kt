package account

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserDataDTO

/**
 * The signed-in user's profile as the app keeps it (AppSettings stores it as JSON under USER_INFO).
 * The first thirteen parameters follow UserInfoDTO's fields; [userId] is the login.
 */
data class UserInfo(
    var userId: String,
    var name: String,
    var surname: String,
    var patronymic: String?,
    var email: String,
    var phone: String? = null,
    var address: String? = null,
    var country: String? = null,
    var language: String = "ru",
    var lastLoginAddress: String? = null,
    var sex: String? = null,
    var attributes: String = "",
    var emailUpdatable: Boolean = true,
    var birthday: String? = null,
    var document: String? = null
) : Parcelable {

    /** A profile given with its gender under that name. */
    constructor(userId: String, name: String, surname: String, patronymic: String?, email: String,
                language: String, gender: String?) :
            this(userId, name, surname, patronymic, email, language = language, sex = gender)

    val isEmailEditable: Boolean get() = emailUpdatable

    /** The profile as the user update request carries it. */
    fun toUserData(): UserDataDTO =
        UserDataDTO(address, country, email, name, language, surname, patronymic, phone, sex, attributes)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        writeString(name)
        writeString(surname)
        writeString(patronymic)
        writeString(email)
        writeString(phone)
        writeString(address)
        writeString(country)
        writeString(language)
        writeString(lastLoginAddress)
        writeString(sex)
        writeString(attributes)
        writeInt(if (emailUpdatable) 1 else 0)
        writeString(birthday)
        writeString(document)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
            parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString()!!,
            parcel.readInt() != 0, parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
