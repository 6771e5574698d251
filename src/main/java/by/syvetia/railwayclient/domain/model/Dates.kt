/*
 * Bundles the four Date choices, today, tomorrow, the day after and the all-days entry, into one
 * parcelable value. Each Date writes itself in turn.
 */
package by.syvetia.railwayclient.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Dates(
    val today: Date,
    val tomorrow: Date,
    val dayAfterTomorrow: Date,
    val allDays: Date
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            today.writeToParcel(this, flags)
            tomorrow.writeToParcel(this, flags)
            dayAfterTomorrow.writeToParcel(this, flags)
            allDays.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class DatesCreator : Parcelable.Creator<Dates> {
        override fun createFromParcel(source: Parcel): Dates {
            // Kotlin evaluates arguments left to right, so the four reads fill the fields in write
            // order; reordering either side would swap dates silently.
            return Dates(
                Date.CREATOR.createFromParcel(source),
                Date.CREATOR.createFromParcel(source),
                Date.CREATOR.createFromParcel(source),
                Date.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Dates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dates> = DatesCreator()
    }
}
