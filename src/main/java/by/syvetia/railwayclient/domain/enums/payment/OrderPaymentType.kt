/*
 * Lists two order payment kinds. Each one crosses a Parcel as its constant name.
 */
package by.syvetia.railwayclient.domain.enums.payment

import android.os.Parcel
import android.os.Parcelable

enum class OrderPaymentType : Parcelable {
    NUMBERED,
    UNNUMBERED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OrderPaymentType> {
        /**
         * Reads back the name that writeToParcel wrote. valueOf throws on an unknown name, and !!
         * throws if null was read.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<OrderPaymentType>(size)
    }
}
