/*
 * Gson fills this return tariff breakdown from the JSON keys named in each annotation.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

/**
 * Amounts are nullable Number: null when the key is absent or null, so convert before doing
 * arithmetic.
 */
data class ReturnTariffDetailDTO(
    @SerializedName("commission")
    val commission: Number?,
    @SerializedName("commissionFee")
    val commissionFee: Number?,
    @SerializedName("insuranceTariff")
    val insuranceTariff: Number?,
    @SerializedName("reservedSeatTariff")
    val reservedSeatTariff: Number?,
    @SerializedName("serviceTariff")
    val serviceTariff: Number?,
    @SerializedName("ticketTariff")
    val ticketTariff: Number?
)
