/*
 * Holds a saved train as a list item that can be passed between Android components through a
 * Parcel. writeToParcel writes the six strings and then rowId, and CREATOR reads them back in the
 * same order into the positional constructor. Any field that is added, removed or reordered must
 * be changed in both places together.
 */
package by.syvetia.railwayclient.domain.model.entities.favorites

import android.os.Parcel
import android.os.Parcelable
import app.route.ListItem

data class TrainFavorite(
    val trainNumber: String,
    val trainThread: String,
    val trainName: String,
    val trainType: String,
    val fromStationCode: String = "",
    val toStationCode: String = "",
    var rowId: Long = 0,
) : ListItem, Parcelable {

    /**
     * Stores the given value as rowId and changes nothing else. rowId is in the primary
     * constructor, so the data class's equals and hashCode change with it.
     */
    override fun setTimestamp(rowId: Long) {
        this.rowId = rowId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(trainNumber)
        out.writeString(trainThread)
        out.writeString(trainName)
        out.writeString(trainType)
        out.writeString(fromStationCode)
        out.writeString(toStationCode)
        out.writeLong(rowId)
    }

    override fun toString(): String {
        // Only trainNumber is printed, so two favorites that differ in other fields print the same
        // text.
        return "${TrainFavorite::class.java.simpleName}: primary key($trainNumber)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainFavorite> = object : Parcelable.Creator<TrainFavorite> {
            override fun createFromParcel(source: Parcel): TrainFavorite {
                return TrainFavorite(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<TrainFavorite?> {
                return arrayOfNulls(size)
            }
        }
    }
}
