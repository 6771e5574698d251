/*
 * Gson data holder for a rate entry made of a code, a float rate and a name, each with a default.
 */
package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName as JsonName

data class RateDTO (
    @JsonName("code")            var code:  String = "",
    @JsonName("rate")            var rate:  Float  = 0F,
    @JsonName("name")            var name:  String = ""
)
