/*
 * Describes a carriage's drawing model: overall model size, seat size, a list of seat positions,
 * an optional direction, and optional first and last seat numbers, all parsed by Gson. The class
 * is Parcelable so CarriageDTO can embed it inline. The companion object is itself the CREATOR,
 * and its reads mirror writeToParcel field by field, so both must be edited together.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarriageGraphicDTO(
    @SerializedName("direction")
    val direction: String?,
    @SerializedName("modelHeight")
    val modelHeight: Int,
    @SerializedName("modelId")
    val modelId: Int,
    @SerializedName("modelWidth")
    val modelWidth: Int,
    @SerializedName("seatCoordinates")
    val seatCoordinates: List<SeatCoordinateDTO>,
    @SerializedName("seatFirstNum")
    val seatFirstNum: Int?,
    @SerializedName("seatHeight")
    val seatHeight: Int,
    @SerializedName("seatLastNum")
    val seatLastNum: Int?,
    @SerializedName("seatWidth")
    val seatWidth: Int
) : Parcelable {

    /**
     * Writes the fields in the order createFromParcel reads them, with no class header, so the
     * caller must know the type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(direction)
        parcel.writeInt(modelHeight)
        parcel.writeInt(modelId)
        parcel.writeInt(modelWidth)
        // Writes the count before the items so the reader knows how many coordinates to rebuild.
        // An empty list writes only 0.
        parcel.writeInt(seatCoordinates.size)
        for (seatCoordinate in seatCoordinates) {
            seatCoordinate.writeToParcel(parcel, flags)
        }
        // A nullable Int is stored as a marker followed by the value only when one is present,
        // because a bare writeInt cannot express null.
        if (seatFirstNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatFirstNum)
        }
        parcel.writeInt(seatHeight)
        if (seatLastNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatLastNum)
        }
        parcel.writeInt(seatWidth)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up, and CarriageDTO calls it directly.
     */
    companion object CREATOR : Parcelable.Creator<CarriageGraphicDTO> {
        override fun createFromParcel(parcel: Parcel): CarriageGraphicDTO {
            val direction = parcel.readString()
            val modelHeight = parcel.readInt()
            val modelId = parcel.readInt()
            val modelWidth = parcel.readInt()
            val seatCount = parcel.readInt()
            val seatCoordinates = ArrayList<SeatCoordinateDTO>(seatCount)
            // Each coordinate reads its own fields in turn, so the loop must consume exactly
            // seatCount entries.
            repeat(seatCount) {
                seatCoordinates.add(SeatCoordinateDTO.CREATOR.createFromParcel(parcel))
            }
            // For example, the ints 1 then 12 give 12. A single 0 gives null, and the next int
            // read is seatHeight.
            val seatFirstNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val seatHeight = parcel.readInt()
            val seatLastNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val seatWidth = parcel.readInt()
            return CarriageGraphicDTO(
                direction,
                modelHeight,
                modelId,
                modelWidth,
                seatCoordinates,
                seatFirstNum,
                seatHeight,
                seatLastNum,
                seatWidth
            )
        }

        override fun newArray(size: Int): Array<CarriageGraphicDTO?> {
            return arrayOfNulls(size)
        }
    }
}
