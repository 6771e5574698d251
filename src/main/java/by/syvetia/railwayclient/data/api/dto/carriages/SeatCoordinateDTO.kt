/*
 * Holds one seat's JSON fields, which Gson maps, and carries them between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, or every later
 * value is read from the wrong slot. The nullable cn and st are each written as a 0/1 presence
 * flag before the value, while the nullable strings rely on the parcel's own null handling.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class SeatCoordinateDTO(
    @SerializedName("at")
    val at: String,

    @SerializedName("cn")
    val cn: Int?,

    @SerializedName("cp")
    val cp: String?,

    @SerializedName("left")
    val left: Int,

    @SerializedName("mwt")
    val mwt: String?,

    @SerializedName("no")
    val no: String,

    @SerializedName("st")
    val st: SeatPlacement?,

    @SerializedName("tariff")
    val tariff: BigDecimal?,

    @SerializedName("top")
    val top: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(at)
        cn
            ?.let {
                // A present value is written as the flag 1 and then the value, and null as 0
                // alone: cn = 3 writes 1, 3, and null writes 0.
                writeInt(1)
                writeInt(it)
            }
            ?: writeInt(0)
        writeString(cp)
        writeInt(left)
        writeString(mwt)
        writeString(no)
        st
            ?.let {
                writeInt(1)
                // The enum is stored by its constant name, so reading it back with valueOf throws
                // if that name matches no constant.
                writeString(it.name)
            }
            ?: writeInt(0)
        // Java serialization records null itself, so tariff needs no presence flag.
        writeSerializable(tariff)
        writeInt(top)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR provides the static CREATOR field that Android needs in order
     * to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<SeatCoordinateDTO> {
        override fun createFromParcel(parcel: Parcel): SeatCoordinateDTO {
            // nullable values are preceded by a presence flag (0 means null)
            return SeatCoordinateDTO(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readString()!!.let(SeatPlacement::valueOf),
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SeatCoordinateDTO?> {
            return arrayOfNulls(size)
        }
    }
}
