package by.syvetia.railwayclient.data.api.dto.numberedorders

import rg.b_2

/**
 * bedding is nullable, so null stays distinct from an explicit false.
 */
data class ServiceDetailDTO(
    @b_2("bedding")
    val bedding: Boolean?
)
