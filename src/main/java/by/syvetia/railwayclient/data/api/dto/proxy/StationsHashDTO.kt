package by.syvetia.railwayclient.data.api.dto.proxy

import rg.b_2

/**
 * Unlike StationDTO, hash has no default and cannot be null, so it must always be supplied.
 */
data class StationsHashDTO(
    @b_2("hash") val hash: String
)
