/*
 * Holds one train tariff (availability, baggage and privilege options, distance, price, route and
 * tariff ids, train type) and makes it Parcelable so Android can pass it between components. A
 * Parcel has no field names, so writeToParcel and the Parcel constructor must walk the fields in
 * the same order. The framework calls CREATOR to rebuild an instance.
 */
package by.syvetia.railwayclient.data.api.dto

import android.os.Parcel
import android.os.Parcelable

data class TrainTariff(
    val available: Boolean,
    val baggage: List<BaggageDTO>,
    val distance: Int,
    val price: Double,
    val privilege: List<PrivilegeDTO>,
    val routeId: String,
    val tariffId: Int,
    val train_type: String
) : Parcelable {
    // Lists are stored as their size followed by the elements, without per-element null markers
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        List(parcel.readInt()) { BaggageDTO.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readDouble(),
        List(parcel.readInt()) { PrivilegeDTO.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes in as 1 or 0, and the constructor maps any non-zero int back to true.
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(baggage.size)
        for (dto in baggage) {
            // Reading back depends on BaggageDTO.CREATOR consuming exactly what this call writes;
            // otherwise every later field shifts.
            dto.writeToParcel(parcel, flags)
        }
        parcel.writeInt(distance)
        parcel.writeDouble(price)
        parcel.writeInt(privilege.size)
        for (dto in privilege) {
            dto.writeToParcel(parcel, flags)
        }
        parcel.writeString(routeId)
        parcel.writeInt(tariffId)
        parcel.writeString(train_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainTariff> {
        override fun createFromParcel(parcel: Parcel): TrainTariff {
            return TrainTariff(parcel)
        }

        override fun newArray(size: Int): Array<TrainTariff?> {
            return arrayOfNulls(size)
        }
    }
}
