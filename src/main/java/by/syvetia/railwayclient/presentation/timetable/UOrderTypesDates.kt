/*
 * Carries three lists of dates, for the train, date and trips order types, across a Bundle as a
 * Parcelable. writeToParcel writes the lists in that fixed order, and CREATOR reads them back in
 * the same order, so the two must change together.
 */
package by.syvetia.railwayclient.presentation.timetable

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.domain.model.Date

data class UOrderTypesDates(
    val trainOrderDates: List<Date>,
    val dateOrderDates: List<Date>,
    val tripsOrderDates: List<Date>,
) : Parcelable {
    /**
     * Reports no special contents, such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each list is written as its size followed by the dates themselves
            writeInt(trainOrderDates.size)
            for (date in trainOrderDates) {
                date.writeToParcel(this, flags)
            }
            writeInt(dateOrderDates.size)
            for (date in dateOrderDates) {
                date.writeToParcel(this, flags)
            }
            writeInt(tripsOrderDates.size)
            for (date in tripsOrderDates) {
                date.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UOrderTypesDates> {
        override fun createFromParcel(parcel: Parcel): UOrderTypesDates {
            // Each size is read just before its own list. A size of 0 yields an empty list, and
            // presizing the ArrayList avoids regrowing it.
            val trainOrderDatesSize = parcel.readInt()
            val trainOrderDates = ArrayList<Date>(trainOrderDatesSize)
            repeat(trainOrderDatesSize) { trainOrderDates.add(Date.CREATOR.createFromParcel(parcel)) }
            val dateOrderDatesSize = parcel.readInt()
            val dateOrderDates = ArrayList<Date>(dateOrderDatesSize)
            repeat(dateOrderDatesSize) { dateOrderDates.add(Date.CREATOR.createFromParcel(parcel)) }
            val tripsOrderDatesSize = parcel.readInt()
            val tripsOrderDates = ArrayList<Date>(tripsOrderDatesSize)
            repeat(tripsOrderDatesSize) { tripsOrderDates.add(Date.CREATOR.createFromParcel(parcel)) }
            return UOrderTypesDates(
                trainOrderDates,
                dateOrderDates,
                tripsOrderDates,
            )
        }

        override fun newArray(size: Int): Array<UOrderTypesDates?> = arrayOfNulls(size)
    }
}
