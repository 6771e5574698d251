/*
 * Carries an order's registration state as Gson reads it from the JSON keys named in
 * @SerializedName.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName
import app.codes.ToggleKind
import java.util.Date

/**
 * The two times and withASMBP are nullable, so these keys may be absent or null.
 */
data class OrderRegistrationDTO(
    @SerializedName("allowed")
    val allowed: Boolean,
    @SerializedName("needed")
    val needed: Boolean,
    @SerializedName("regTime")
    val regTime: Date?,
    @SerializedName("status")
    val status: ToggleKind,
    @SerializedName("stopTime")
    val stopTime: Date?,
    @SerializedName("withASMBP")
    val withASMBP: Boolean?
)
