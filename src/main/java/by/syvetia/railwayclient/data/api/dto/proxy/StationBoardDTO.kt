package by.syvetia.railwayclient.data.api.dto.proxy

import rg.b_2

/**
 * Represents station board model.
 *
 * @property stationCode The station code.
 * @property boardElement The list of board elements.
 * @property generationDate The generationDate.
 * @property proxyError The proxy error.
 */
data class StationBoardDTO(
        @b_2("station_code") var stationCode: String = "",
        @b_2("tablo") var boardElement: List<BoardElementDTO> = emptyList(),
        @b_2("generation_date") var generationDate: String = "",
        @b_2("e") val proxyError: Any
)
