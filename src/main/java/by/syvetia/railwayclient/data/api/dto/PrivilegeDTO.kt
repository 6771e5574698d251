/*
 * Describes a privilege with a discount, an id, three names and a BigDecimal price, and implements
 * Android's Parcelable so it can be written to and read back from a Parcel.
 */
package by.syvetia.railwayclient.data.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PrivilegeDTO(
    val discount: Int,
    val id: String,
    val name: String,
    val nameBy: String,
    val nameEng: String,
    val price: BigDecimal
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts the decoded object; the non-null assertions throw if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(discount)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(nameBy)
        parcel.writeString(nameEng)
        // Parcel has no BigDecimal method, so the price goes through Java serialization and is
        // cast back on read.
        parcel.writeSerializable(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * recreating parcelled objects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivilegeDTO> {
            override fun createFromParcel(parcel: Parcel): PrivilegeDTO {
                return PrivilegeDTO(parcel)
            }

            override fun newArray(size: Int): Array<PrivilegeDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
