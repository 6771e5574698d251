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

    /** The app's session tokens given for this sign-in, which the app asks its profile with (not parcelled). */
    var tokenInfo: by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthDTO? = null
        private set

    /** A sign-in the app's server has answered: its [tokenInfo] and the user's login as [snUserId]. */
    constructor(sn: SN, snAccessToken: String, tokenInfo: by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthDTO?, username: String?) :
        this(sn, snAccessToken, username, null) {
        this.tokenInfo = tokenInfo
    }

    /** The session tokens to ask the user's profile with. */
    fun toLoginData(): by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthDTO =
        tokenInfo ?: throw IllegalStateException("No session tokens for this sign-in")
}
