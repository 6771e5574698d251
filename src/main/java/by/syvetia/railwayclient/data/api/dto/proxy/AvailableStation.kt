/*
 * Gson-mapped station entry whose JSON fields, name and value, both hold integers.
 */
package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName as JsonName

data class AvailableStation (
    @JsonName("name")
    val name: Int,
    @JsonName("value")
    val value: Int
)
