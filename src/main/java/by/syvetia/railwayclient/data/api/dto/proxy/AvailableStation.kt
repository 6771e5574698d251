package by.syvetia.railwayclient.data.api.dto.proxy

import json.JsonName

/**
 * Both keys hold integers, and neither property has a default value.
 */
data class AvailableStation (
    @JsonName("name")
    val name: Int,
    @JsonName("value")
    val value: Int
)
