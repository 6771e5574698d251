/*
 * Holds pre-order messages and two booking flags read by Gson, and implements Parcelable by hand
 * so the object can pass through an Android Parcel. writeToParcel and createFromParcel must handle
 * the same fields in the same order: the string list first, then the two flags as ints.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PreOrderDTO(
    @field:SerializedName("beforeOrderMessage") val beforeOrderMessages: List<String>?,
    @field:SerializedName("registrationMandatory") val registrationMandatory: Boolean,
    @field:SerializedName("returnDenied") val returnDenied: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderDTO> =
            object : Parcelable.Creator<PreOrderDTO> {
                override fun createFromParcel(parcel: Parcel): PreOrderDTO {
                    // Any non-zero int reads back as true.
                    return PreOrderDTO(
                        parcel.createStringArrayList(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<PreOrderDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // A null list writes length -1, which createStringArrayList turns back into null.
        out.writeStringList(beforeOrderMessages)
        out.writeInt(if (registrationMandatory) 1 else 0)
        out.writeInt(if (returnDenied) 1 else 0)
    }
}
