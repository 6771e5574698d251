/*
 * Holds a user profile that Gson reads from and writes to the JSON keys named in each annotation,
 * and lets that profile travel between Android components as a Parcel. writeToParcel stores twelve
 * strings and then the flag, and createFromParcel reads them back in that same order, so the two
 * lists must stay aligned field for field.
 */
package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model of user info.
 *
 */
data class UserInfoDTO(
    @SerializedName("address")
    val address: String?,
    @SerializedName("attributes")
    val attributes: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("login")
    val login: String,
    @SerializedName("patronymic")
    val patronymic: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("lastLoginAddress")
    val lastLoginAddress: String?,
    @SerializedName("emailUpdatable")
    val emailUpdatable: Boolean,
) : Parcelable {

    /**
     * The write order is the whole format; adding, removing or reordering a property without
     * changing createFromParcel the same way shifts every later value into the wrong field.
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
        // The flag goes in as 1 or 0, and createFromParcel turns any nonzero int back into true.
        writeInt(if (emailUpdatable) 1 else 0)
    }

    /**
     * Zero marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoDTO> {
        override fun createFromParcel(parcel: Parcel): UserInfoDTO {
            // Arguments follow constructor order, and the !! on email, firstName, language,
            // lastName and login makes a null in any of those slots throw NullPointerException.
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

        /**
         * Slots start as null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<UserInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
