package by.syvetia.railwayclient.infrastructure.oauth

import android.os.Parcel
import android.os.Parcelable

class SNAuthenticationData(
    val sn: SN,
    val snAccessToken: String,
    val snUserId: String? = null,
    val snSecret: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: sn, access token, user id, secret.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // sn writes its name straight into this parcel, so SN.CREATOR reads it back in place
            // with no length prefix.
            sn.writeToParcel(out, flags)
            writeString(snAccessToken)
            writeString(snUserId)
            writeString(snSecret)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SNAuthenticationData> = object : Parcelable.Creator<SNAuthenticationData> {
            override fun createFromParcel(parcel: Parcel): SNAuthenticationData {
                return SNAuthenticationData(
                    sn = SN.CREATOR.createFromParcel(parcel),
                    snAccessToken = parcel.readString()!!,
                    snUserId = parcel.readString(),
                    snSecret = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SNAuthenticationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
