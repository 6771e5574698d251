/*
 * Holds a time span as total minutes plus hour and minute strings that are already formatted, and
 * parcels them as an int followed by two strings.
 */
package by.syvetia.railwayclient.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import by.rw.client.R

data class Duration(
    val inMinutes: Int,
    val hours: String,
    val minutes: String
): Parcelable {

    /**
     * Only inMinutes picks the format. For example, 45 gives the minutes-only title, while 90 uses
     * both the hours and minutes strings.
     */
    fun getTransferTitle(context: Context): String {
        return if (inMinutes < 60) {
            context.getString(R.string.title_transfer_minutes_only, minutes)
        } else {
            context.getString(R.string.title_transfer, hours, minutes)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(inMinutes)
        dest.writeString(hours)
        dest.writeString(minutes)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class DurationCreator : Parcelable.Creator<Duration> {
        override fun createFromParcel(source: Parcel): Duration {
            // The non-null assertions rely on both strings having been written non-null, as the
            // constructor requires.
            return Duration(source.readInt(), source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<Duration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Duration> = DurationCreator()
    }
}
