/*
 * Carries a passenger's personal and document details, without an id or a global-price flag, for
 * Gson to map from the JSON keys named in each SerializedName. It is also Parcelable, so it can be
 * passed between Android components. writeToParcel stores nine strings in constructor order, and
 * createFromParcel reads them back in that same order. Any change to the fields must keep both
 * lists aligned.
 */
package by.syvetia.railwayclient.data.api.dto.passengers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TripPassengerDTO(
        @SerializedName("birthday")
        val birthday: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("documentNumber")
        val documentNumber: String?,
        @SerializedName("documentType")
        val documentType: String?,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("patronymic")
        val patronymic: String?,
        @SerializedName("sex")
        val sex: String?
) : Parcelable {
    /**
     * Each field goes in as a string, and nullable ones may be written as null; the sixth and
     * seventh slots hold the first and last names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthday)
        parcel.writeString(country)
        parcel.writeString(documentNumber)
        parcel.writeString(documentType)
        parcel.writeString(phoneNumber)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(patronymic)
        parcel.writeString(sex)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripPassengerDTO> {
        /**
         * The !! on the sixth and seventh reads, the first and last names, throws if those slots
         * hold null, even though the other seven fields accept null.
         */
        override fun createFromParcel(parcel: Parcel): TripPassengerDTO {
            return TripPassengerDTO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TripPassengerDTO?> {
            return arrayOfNulls(size)
        }
    }
}
