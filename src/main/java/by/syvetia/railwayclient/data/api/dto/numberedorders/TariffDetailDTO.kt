package by.syvetia.railwayclient.data.api.dto.numberedorders

import rg.b_2

/**
 * Unlike ReturnTariffDetailDTO, this adds VAT fields and has no commission; every value may be
 * null and is typed only as Number.
 */
data class TariffDetailDTO(
    @b_2("commissionFee")
    val commissionFee: Number?,
    @b_2("commissionVat")
    val commissionVat: Number?,
    @b_2("insuranceTariff")
    val insuranceTariff: Number?,
    @b_2("reservedSeatTariff")
    val reservedSeatTariff: Number?,
    @b_2("serviceTariff")
    val serviceTariff: Number?,
    @b_2("serviceTariffVat")
    val serviceTariffVat: Number?,
    @b_2("tariff")
    val tariff: Number?,
    @b_2("tariffVat")
    val tariffVat: Number?,
    @b_2("ticketTariff")
    val ticketTariff: Number?
)
