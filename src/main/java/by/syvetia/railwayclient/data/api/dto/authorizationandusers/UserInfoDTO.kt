package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import android.os.Parcel
import android.os.Parcelable
import rg.b_2

/**
 * Model of user info.
 *
 */
data class UserInfoDTO(
    @b_2("address")
    val address: String?,
    @b_2("attributes")
    val attributes: String?,
    @b_2("country")
    val country: String?,
    @b_2("email")
    val email: String,
    @b_2("firstName")
    val firstName: String,
    @b_2("language")
    val language: String,
    @b_2("lastName")
    val lastName: String,
    @b_2("login")
    val login: String,
    @b_2("patronymic")
    val patronymic: String?,
    @b_2("phone")
    val phone: String?,
    @b_2("sex")
    val sex: String?,
    @b_2("lastLoginAddress")
    val lastLoginAddress: String?,
    @b_2("emailUpdatable")
    val emailUpdatable: Boolean,
) : Parcelable {

    /**
     * This sequence is the parcel layout, and createFromParcel reads it back in the same order.
     * Reordering or adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(attributes)
        writeString(country)
        writeString(email)
        writeString(firstName)
        writeString(language)
        writeString(lastName)
        writeString(login)
        writeString(patronymic)
        writeString(phone)
        writeString(sex)
        writeString(lastLoginAddress)
        // The boolean is stored as 1 or 0 and read back as non-zero.
        writeInt(if (emailUpdatable) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoDTO> {
        override fun createFromParcel(parcel: Parcel): UserInfoDTO {
            // Arguments are positional in declaration order and must follow the write order in
            // writeToParcel. Email through login are non-null, so reading a null there throws.
            return UserInfoDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
