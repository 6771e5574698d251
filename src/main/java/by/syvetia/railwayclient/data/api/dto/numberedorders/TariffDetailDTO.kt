/*
 * Gson fills this tariff breakdown, where several amounts have a matching VAT field, from the
 * annotated JSON keys.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

data class TariffDetailDTO(
    @SerializedName("commissionFee")
    val commissionFee: Number?,
    @SerializedName("commissionVat")
    val commissionVat: Number?,
    @SerializedName("insuranceTariff")
    val insuranceTariff: Number?,
    @SerializedName("reservedSeatTariff")
    val reservedSeatTariff: Number?,
    @SerializedName("serviceTariff")
    val serviceTariff: Number?,
    @SerializedName("serviceTariffVat")
    val serviceTariffVat: Number?,
    @SerializedName("tariff")
    val tariff: Number?,
    @SerializedName("tariffVat")
    val tariffVat: Number?,
    @SerializedName("ticketTariff")
    val ticketTariff: Number?
)
