/*
 * Carries a carriage's seat layout and two request flags through Android parcels. writeToParcel
 * lays the fields out in a fixed order and CarriageCreator reads them back in that same order, so
 * both must change together. The seat list goes first as a count followed by each entry's own
 * parcel form.
 */
package by.syvetia.railwayclient.domain.model

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.domain.enums.seats.SeatsTopBottomVariant
import seats.SeatsGroupType

data class Carriage(
    val seatsTopBottomConfig: List<SeatsTopBottomVariant.Concrete>,
    val groupSeatsType: SeatsGroupType,
    val showDownUpReq: Boolean,
    val showGenderCoupeReq: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells createFromParcel how many entries to read; an empty list writes just 0.
        dest.writeInt(seatsTopBottomConfig.size)
        for (concrete in seatsTopBottomConfig) {
            concrete.writeToParcel(dest, flags)
        }
        // The enum is stored by name, so reading it back with valueOf throws if the constant was
        // renamed or removed between writing and reading.
        dest.writeString(groupSeatsType.name)
        dest.writeInt(if (showDownUpReq) 1 else 0)
        dest.writeInt(if (showGenderCoupeReq) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class CarriageCreator : Parcelable.Creator<Carriage> {
        override fun createFromParcel(source: Parcel): Carriage {
            val size = source.readInt()
            val seatsTopBottomConfig = ArrayList<SeatsTopBottomVariant.Concrete>(size)
            source.apply {
                for (i in 0 until size) {
                    seatsTopBottomConfig.add(SeatsTopBottomVariant.Concrete.CREATOR.createFromParcel(this))
                }
            }
            val groupSeatsType = SeatsGroupType.valueOf(source.readString()!!)
            val showDownUpReq = source.readInt() != 0
            val showGenderCoupeReq = source.readInt() != 0
            return Carriage(seatsTopBottomConfig, groupSeatsType, showDownUpReq, showGenderCoupeReq)
        }

        override fun newArray(size: Int): Array<Carriage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Carriage> = CarriageCreator()
    }
}
