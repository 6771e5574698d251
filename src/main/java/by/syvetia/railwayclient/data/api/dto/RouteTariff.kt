/*
 * Holds a list of train tariffs with from_exp and to_exp strings, and implements Parcelable by
 * writing the list length, then each tariff through TrainTariff's own writer, then both strings.
 */
package by.syvetia.railwayclient.data.api.dto

import android.os.Parcel
import android.os.Parcelable

data class RouteTariff(
    val tariffs: List<TrainTariff>,
    val from_exp: String,
    val to_exp: String
) : Parcelable {
    /**
     * Must mirror writeToParcel step for step.
     */
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // The tariff count precedes the tariffs themselves
            val size = readInt()
            // For two tariffs the parcel holds 2 and then two TrainTariff records read in order.
            val tariffs = ArrayList<TrainTariff>(size)
            repeat(size) {
                tariffs.add(TrainTariff.CREATOR.createFromParcel(this))
            }
            tariffs
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tariffs.size)
        // Each tariff writes inline into the same parcel, so TrainTariff's reader must consume
        // exactly what its writer emits or the trailing strings misalign.
        tariffs.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(from_exp)
        parcel.writeString(to_exp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteTariff> {
            override fun createFromParcel(parcel: Parcel): RouteTariff {
                return RouteTariff(parcel)
            }

            override fun newArray(size: Int): Array<RouteTariff?> {
                return arrayOfNulls(size)
            }
        }
    }
}
