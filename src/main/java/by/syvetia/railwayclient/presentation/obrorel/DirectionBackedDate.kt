/*
 * Pairs a Date with a Direction and makes the pair Parcelable, with value equality over both
 * fields. writeToParcel writes the date through Date's own parcel logic and then the direction's
 * enum name. The creator reads them back in the same order, so both sides must change together.
 */
package by.syvetia.railwayclient.presentation.obrorel

import android.os.Parcel
import android.os.Parcelable

import by.syvetia.railwayclient.domain.model.Date

import carselection.Direction

class DirectionBackedDate(
    @JvmField
    val date: Date,
    val direction: Direction,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectionBackedDate) return false

        if (date != other.date) return false
        if (direction != other.direction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // The 31-multiplier combination covers both fields, so pairs that are equal by equals also
        // hash equally.
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun toString(): String {
        return "DirectionBackedDate(date=$date, direction=$direction)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            date.writeToParcel(this, flags)
            writeString(direction.name)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DirectionBackedDate> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<DirectionBackedDate> {
            override fun createFromParcel(parcel: Parcel) = DirectionBackedDate(
                date = Date.CREATOR.createFromParcel(parcel),
                direction = Direction.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<DirectionBackedDate>(size)
        }
    }
}
