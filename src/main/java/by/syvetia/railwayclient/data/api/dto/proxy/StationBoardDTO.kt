package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName

/**
 * Represents station board model.
 *
 * @property stationCode The station code.
 * @property boardElement The list of board elements.
 * @property generationDate The generationDate.
 * @property proxyError The proxy error.
 */
data class StationBoardDTO(
        @SerializedName("station_code") var stationCode: String = "",
        @SerializedName("tablo") var boardElement: List<BoardElementDTO> = emptyList(),
        @SerializedName("generation_date") var generationDate: String = "",
        @SerializedName("e") val proxyError: Any
)
