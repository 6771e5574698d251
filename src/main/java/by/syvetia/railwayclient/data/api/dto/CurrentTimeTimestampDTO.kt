/*
 * Holds the status, message, GMT offset and timestamp of a Timezone API reply; every field has a
 * default, so a key absent from the JSON leaves FAILED, an empty message or zero.
 */
package by.syvetia.railwayclient.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Модель получения времени таймштампа с Timezone API
 */
data class CurrentTimeTimestampDTO(
    @SerializedName("status")
    val status: TimeZoneApiResponseStatus = TimeZoneApiResponseStatus.FAILED,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("gmtOffset")
    val gmtOffset: Long = 0L,
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
) {
    enum class TimeZoneApiResponseStatus {
        OK,
        FAILED,
    }
}
