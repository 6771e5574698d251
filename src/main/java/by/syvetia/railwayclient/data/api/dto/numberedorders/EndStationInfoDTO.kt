package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * End station information.
 *
 * @property date the date at the end station
 * @property stationCode the code of the end station
 * @property time the time at the end station
 * @property trainNumber the number of the train
 */
data class EndStationInfoDTO(
    @SerializedName("date")
    val date: Date,
    @SerializedName("stationCode")
    val stationCode: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("train")
    val trainNumber: String?
)
