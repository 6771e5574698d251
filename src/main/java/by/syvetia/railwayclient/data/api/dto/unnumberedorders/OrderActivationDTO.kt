package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import app.types2.RankLevel

import java.util.Date

import rg.b_2

/**
 * All three activation times may be null, while status is never null.
 */
data class OrderActivationDTO(
    @b_2("activationEndTime")
    val activationEndTime: Date?,
    @b_2("activationStartTime")
    val activationStartTime: Date?,
    @b_2("activationTime")
    val activationTime: Date?,
    @b_2("status")
    val status: RankLevel
)
