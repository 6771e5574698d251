/*
 * Carries one string that Gson reads from the JSON key "hash".
 */
package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName

data class StationsHashDTO(
    @SerializedName("hash") val hash: String
)
