package by.syvetia.railwayclient.data.api.dto.numberedorders

import rg.b_2

/**
 * Each amount is nullable and typed only as Number, so callers must handle null and convert it.
 */
data class ReturnTariffDetailDTO(
    @b_2("commission")
    val commission: Number?,
    @b_2("commissionFee")
    val commissionFee: Number?,
    @b_2("insuranceTariff")
    val insuranceTariff: Number?,
    @b_2("reservedSeatTariff")
    val reservedSeatTariff: Number?,
    @b_2("serviceTariff")
    val serviceTariff: Number?,
    @b_2("ticketTariff")
    val ticketTariff: Number?
)
