/*
 * Immutable baggage option (discount, id, name, price) that Android components can pass through a
 * Parcel; price travels as a Serializable.
 */
package by.syvetia.railwayclient.data.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BaggageDTO (
        val discount: Int,
        val id: Int,
        val name: String,
        val price: BigDecimal
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(discount)
        out.writeInt(id)
        out.writeString(name)
        out.writeSerializable(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaggageDTO> = object : Parcelable.Creator<BaggageDTO> {
            // Reads the fields in the same order that writeToParcel writes them. Reordering only
            // one side would silently swap discount and id, since both are ints.
            override fun createFromParcel(parcel: Parcel): BaggageDTO =
                    BaggageDTO(parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                            parcel.readSerializable() as BigDecimal)

            override fun newArray(size: Int): Array<BaggageDTO?> = arrayOfNulls(size)
        }
    }
}
