/*
 * Holds a trip's departure station, destination station and date so they can travel between
 * screens as a Parcelable. Equality and hashing use all three fields. Writing and reading the
 * parcel follow the same field order.
 */
package by.syvetia.railwayclient.presentation.pelrorel

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station

class UTripsInfo(val departureStation: Station,
                 val destinationStation: Station,
                 val date: Date) : Parcelable {
    override fun equals(other: Any?) =
            if (this === other)
                true
            else if (other !is UTripsInfo)
                false
            else if (departureStation != other.departureStation)
                false
            else if (destinationStation != other.destinationStation)
                false
            else if (date != other.date)
                false
            else
                true

    /**
     * Folds the field hashes with 31. For example, hashes 1, 2 and 3 give 31 * (31 * 1 + 2) + 3 =
     * 1026.
     */
    override fun hashCode() = 31 * (31 * departureStation.hashCode() + destinationStation.hashCode()) + date.hashCode()

    override fun toString(): String {
        return "UTripsInfo(departureStation=$departureStation, destinationStation=$destinationStation, date=$date)"
    }

    override fun describeContents() = 0

    /**
     * The order departure, destination, date must match createFromParcel, or the fields are read
     * back into the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        departureStation.writeToParcel(out, flags)
        destinationStation.writeToParcel(out, flags)
        date.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<UTripsInfo> {
        override fun createFromParcel(parcel: Parcel) =
                UTripsInfo(Station.CREATOR.createFromParcel(parcel),
                        Station.CREATOR.createFromParcel(parcel),
                        Date.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<UTripsInfo>(size)
    }
}
