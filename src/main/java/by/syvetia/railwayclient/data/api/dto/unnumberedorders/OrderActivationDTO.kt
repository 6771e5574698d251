/*
 * Holds an order's activation window and status, with each start, end and activation time allowed
 * to be null.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import app.types2.RankLevel

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName pins the JSON key, so renaming a property leaves the parsed format
 * unchanged.
 */
data class OrderActivationDTO(
    @SerializedName("activationEndTime")
    val activationEndTime: Date?,
    @SerializedName("activationStartTime")
    val activationStartTime: Date?,
    @SerializedName("activationTime")
    val activationTime: Date?,
    @SerializedName("status")
    val status: RankLevel
)
