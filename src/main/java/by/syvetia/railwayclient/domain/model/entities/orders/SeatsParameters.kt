/*
 * Carries optional seat-selection filters and per-seat prices for an order, and flattens them into
 * a Parcel. Every field may be null. writeToParcel and createFromParcel walk the fields in one
 * fixed order, flag before value. The reader must consume exactly what the writer produced, or
 * every later field is read from the wrong position.
 */
package by.syvetia.railwayclient.domain.model.entities.orders

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.data.api.dto.carriages.SeatCoordinateDTO
import app.codes.Gender

data class SeatsParameters(
    var bottomCount: Int? = null,
    var numFrom: Int? = null,
    var numTo: Int? = null,
    var partType: String? = null,
    var topCount: Int? = null,
    var compartmentType: Gender? = null,
    var seatsPrices: List<SeatCoordinateDTO>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, i: Int) {
        if (bottomCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bottomCount!!)
        }

        if (numFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numFrom!!)
        }

        if (numTo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numTo!!)
        }

        // partType gets no flag because Parcel.writeString itself records null, and readString
        // returns it as null.
        out.writeString(partType)

        if (topCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(topCount!!)
        }

        if (compartmentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is written as its constant name. On read, Gender.valueOf throws
            // IllegalArgumentException if that name is not a current constant.
            out.writeString(compartmentType!!.name)
        }

        if (seatsPrices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val prices = seatsPrices!!
            // The count is written before the elements so the reader knows how many
            // SeatCoordinateDTO records follow. For example, two prices give flag 1, size 2, then
            // two records. An empty list gives flag 1 and size 0, which differs from null's single
            // flag 0.
            out.writeInt(prices.size)
            prices.forEach {
                it.writeToParcel(out, i)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatsParameters> = object : Parcelable.Creator<SeatsParameters> {
            override fun createFromParcel(source: Parcel): SeatsParameters {
                val bottomCount = if (source.readInt() == 0) null else source.readInt()
                val numFrom = if (source.readInt() == 0) null else source.readInt()
                val numTo = if (source.readInt() == 0) null else source.readInt()
                val partType = source.readString()
                val topCount = if (source.readInt() == 0) null else source.readInt()
                val compartmentType = if (source.readInt() == 0) null else Gender.valueOf(source.readString()!!)
                // The list is created only when the flag is 1. The size is read inside let, so a
                // null list takes no count from the Parcel.
                val seatsPrices: MutableList<SeatCoordinateDTO>? = if (source.readInt() == 0) null else mutableListOf()
                seatsPrices?.let { list ->
                    repeat(source.readInt()) {
                        list.add(SeatCoordinateDTO.CREATOR.createFromParcel(source))
                    }
                }

                return SeatsParameters(
                    bottomCount = bottomCount,
                    numFrom = numFrom,
                    numTo = numTo,
                    partType = partType,
                    topCount = topCount,
                    compartmentType = compartmentType,
                    seatsPrices = seatsPrices
                )
            }

            override fun newArray(size: Int): Array<SeatsParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
