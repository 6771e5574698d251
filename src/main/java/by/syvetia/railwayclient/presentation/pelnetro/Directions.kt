/*
 * Carries an ordered list of direction names through a Parcel, writing it as one string list and
 * reading it back through the CREATOR companion.
 */
package by.syvetia.railwayclient.presentation.pelnetro

import android.os.Parcel
import android.os.Parcelable

data class Directions(val directions: List<String>) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(directions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Directions> {
        override fun createFromParcel(parcel: Parcel): Directions {
            // A null list read from the parcel becomes an empty list, so directions is never null.
            return Directions(parcel.createStringArrayList().orEmpty())
        }

        override fun newArray(size: Int): Array<Directions?> {
            return arrayOfNulls(size)
        }
    }

}
