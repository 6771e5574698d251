/*
 * Holds a title resource and an optional message resource for a seat error, and writes them to a
 * Parcel as plain ints.
 */
package by.syvetia.railwayclient.presentation.seatselection.dialogs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class SeatError(
	@StringRes val headerId: Int,
	@StringRes val messageId: Int?
) : Parcelable
{
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int)
	{
		out.writeInt(headerId)
		// A 0/1 flag tells whether the optional message id follows
		if (messageId == null)
		{
			out.writeInt(0)
		} else
		{
			out.writeInt(1)
			out.writeInt(messageId)
		}
	}

	companion object CREATOR : Parcelable.Creator<SeatError>
	{
		override fun createFromParcel(parcel: Parcel): SeatError
		{
			return SeatError(
				headerId = parcel.readInt(),
				messageId = if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<SeatError?>
		{
			return arrayOfNulls(size)
		}
	}
}
