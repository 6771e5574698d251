/*
 * Represents a seat category of a timetable item together with a list of Price entries, and nests
 * those prices inside its own Parcel record. writeToParcel writes the scalar fields, then the list
 * size, then each Price through that Price's own writeToParcel. CREATOR reads the same sequence
 * and rebuilds each element with Price.CREATOR.
 */
package by.syvetia.railwayclient.domain.model.entities.timetable

import android.os.Parcel
import android.os.Parcelable

data class Place(
    var id: String,
    var itemId: String,
    var carType: Int,
    var freeSeats: String,
    var price: String,
    var priceType: String,
    var numberOfSeats: Int,
    var priceMulti: List<Price>,
) : Parcelable {

    /**
     * Empty defaults: blank strings, -1 for carType and numberOfSeats, and no prices.
     */
    constructor() : this("", "", -1, "", "", "", -1)

    /**
     * Lets callers build a Place without prices. priceMulti becomes emptyList, which is written as
     * a size of 0 with no elements after it.
     */
    constructor(
        id: String,
        itemId: String,
        carType: Int,
        freeSeats: String,
        price: String,
        priceType: String,
        numberOfSeats: Int,
    ) : this(id, itemId, carType, freeSeats, price, priceType, numberOfSeats, emptyList())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(itemId)
        out.writeInt(carType)
        out.writeString(freeSeats)
        out.writeString(price)
        out.writeString(priceType)
        out.writeInt(numberOfSeats)
        out.writeInt(priceMulti.size)
        priceMulti.forEach {
            it.writeToParcel(out, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = object : Parcelable.Creator<Place> {
            override fun createFromParcel(source: Parcel): Place =
                Place(
                    id = source.readString()!!,
                    itemId = source.readString()!!,
                    carType = source.readInt(),
                    freeSeats = source.readString()!!,
                    price = source.readString()!!,
                    priceType = source.readString()!!,
                    numberOfSeats = source.readInt(),
                    priceMulti = mutableListOf<Price>().apply {
                        // The size must be read here, after numberOfSeats, because writeToParcel
                        // put it right after that field. With a size of 3, this loop calls
                        // Price.CREATOR three times in a row.
                        repeat(source.readInt()) {
                            add(Price.CREATOR.createFromParcel(source))
                        }
                    }
                )

            override fun newArray(size: Int): Array<Place?> =
                arrayOfNulls(size)
        }
    }

    /** Room's column names, read by TimetableDaoImpl. */
    val placeId: String get() = id
    val timetableItemId: String get() = itemId
}
