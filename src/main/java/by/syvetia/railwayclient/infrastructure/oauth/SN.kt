/*
 * Lists the supported social networks with their string values and makes them Parcelable by
 * writing the constant's name and reading it back with valueOf.
 */
package by.syvetia.railwayclient.infrastructure.oauth

import android.os.Parcel
import android.os.Parcelable

enum class SN(val value: String) : Parcelable {

    VK("vk"),
    OK("ok"),
    FB("facebook");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SN> = object : Parcelable.Creator<SN> {
            override fun createFromParcel(parcel: Parcel): SN {
                // Throws if the read name is null or matches no constant.
                return SN.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SN?> {
                return arrayOfNulls(size)
            }
        }
    }
}
