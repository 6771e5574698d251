/*
 * Describes a journey with one transfer: its timetable legs, the departure and arrival times and
 * dates in raw and formatted form, the station names, and two Duration values. writeToParcel emits
 * a list of TimetableItem entries prefixed by its count, then the scalar fields, then the two
 * durations. RouteWithTransferCreator reads them back strictly in that order, so adding or
 * reordering a field needs the same change on both sides.
 */
package by.syvetia.railwayclient.domain.model

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

data class RouteWithTransfer(
    val timetableItems: List<TimetableItem>,
    val fromTime: Int,
    val fromTimeFormatted: String,
    val fromDate: String,
    val fromDateFormatted: String,
    val toTime: Int,
    val toTimeFormatted: String,
    val toDate: String,
    val toDateFormatted: String,
    val fromStationName: String,
    val toStationName: String,
    val transferStationName: String,
    val duration: Duration,
    val transfer: Duration,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The size prefix tells the creator how many TimetableItem records to consume before
            // the scalar fields start.
            writeInt(timetableItems.size)
            for (item in timetableItems) {
                item.writeToParcel(this, flags)
            }
            writeInt(fromTime)
            writeString(fromTimeFormatted)
            writeString(fromDate)
            writeString(fromDateFormatted)
            writeInt(toTime)
            writeString(toTimeFormatted)
            writeString(toDate)
            writeString(toDateFormatted)
            writeString(fromStationName)
            writeString(toStationName)
            writeString(transferStationName)
            // duration is written before transfer, and the creator assigns the first Duration it
            // reads to duration; swapping these lines would exchange the two values silently.
            duration.writeToParcel(this, flags)
            transfer.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class RouteWithTransferCreator : Parcelable.Creator<RouteWithTransfer> {
        override fun createFromParcel(source: Parcel): RouteWithTransfer {
            val size = source.readInt()
            val itemsList = ArrayList<TimetableItem>(size).apply {
                for (i in 0 until size) {
                    add(TimetableItem.CREATOR.createFromParcel(source))
                }
            }
            // Arguments are evaluated left to right, so each read lands on its parameter in write
            // order. Every String is asserted non-null to match the declared types, so a null
            // written here would fail on reading.
            return RouteWithTransfer(
                itemsList,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                Duration.CREATOR.createFromParcel(source),
                Duration.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<RouteWithTransfer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteWithTransfer> = RouteWithTransferCreator()
    }
}
