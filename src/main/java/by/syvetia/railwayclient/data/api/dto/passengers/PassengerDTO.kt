/*
 * Holds one passenger record whose fields Gson maps from the JSON keys named in each
 * SerializedName, and lets it be passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order. Any field added to one
 * must be added at the same position in the other, or every later field is read from the wrong
 * slot.
 */
package by.syvetia.railwayclient.data.api.dto.passengers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PassengerDTO(
    @SerializedName("availableForGlobalPrice")
    var availableForGlobalPrice: Boolean?,
    @SerializedName("birthday")
    var birthday: String?,
    @SerializedName("country")
    var country: String?,
    @SerializedName("documentNumber")
    var documentNumber: String?,
    @SerializedName("documentType")
    var documentType: String?,
    @SerializedName("phoneNumber")
    var phoneNumber: String?,
    @SerializedName("firstName")
    var firstName: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastName")
    var lastName: String,
    @SerializedName("patronymic")
    var patronymic: String?,
    @SerializedName("sex")
    var sex: String?
) : Parcelable {
    /**
     * Joins the last name, first name and patronymic with spaces; a null patronymic leaves a
     * trailing space, e.g. "Ivanov Ivan ".
     */
    fun getFullName() = "$lastName $firstName ${patronymic ?: ""}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable boolean: presence flag, then the value as 0/1
        val availableForGlobalPrice = this.availableForGlobalPrice
        // Null writes a single 0; true writes 1 then 1, and false writes 1 then 0, so the reader
        // takes a second int only after a nonzero first one.
        if (availableForGlobalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (availableForGlobalPrice) 1 else 0)
        }
        parcel.writeString(birthday)
        parcel.writeString(country)
        parcel.writeString(documentNumber)
        parcel.writeString(documentType)
        parcel.writeString(phoneNumber)
        // The plain int id sits between the two non-null names, matching the constructor order
        // that createFromParcel relies on.
        parcel.writeString(firstName)
        parcel.writeInt(id)
        parcel.writeString(lastName)
        parcel.writeString(patronymic)
        parcel.writeString(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerDTO> {
        override fun createFromParcel(parcel: Parcel): PassengerDTO {
            // Arguments are read in exactly the writeToParcel order; the !! on the first and last
            // names throws if the parcel holds null in either slot.
            return PassengerDTO(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<PassengerDTO?> {
            return arrayOfNulls(size)
        }
    }
}
