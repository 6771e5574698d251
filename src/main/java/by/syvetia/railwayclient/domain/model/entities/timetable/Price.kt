/*
 * Holds one price row for a place with a list of double amounts. It is serialized as four fixed
 * fields followed by a length-prefixed run of doubles.
 */
package by.syvetia.railwayclient.domain.model.entities.timetable

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val id: String,
    val placeId: String,
    val places: Int,
    val classservice: String,
    val prices: List<Double>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(placeId)
        out.writeInt(places)
        out.writeString(classservice)
        // The length goes first so the reader knows when to stop. For prices [1.5, 2.0], the
        // Parcel receives 2, 1.5, 2.0.
        out.writeInt(prices.size)
        prices.forEach {
            out.writeDouble(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // Reads the fields in the order they were written. A null string for id, placeId or
            // classservice throws at the !! assertion.
            override fun createFromParcel(source: Parcel): Price =
                Price(
                    id = source.readString()!!,
                    placeId = source.readString()!!,
                    places = source.readInt(),
                    classservice = source.readString()!!,
                    prices = mutableListOf<Double>().apply {
                        repeat(source.readInt()) {
                            add(source.readDouble())
                        }
                    }
                )

            override fun newArray(size: Int): Array<Price?> =
                arrayOfNulls(size)
        }
    }

    /** Room's column names, read by TimetableDaoImpl. */
    val priceId: String get() = id
    val classService: String get() = classservice
}
