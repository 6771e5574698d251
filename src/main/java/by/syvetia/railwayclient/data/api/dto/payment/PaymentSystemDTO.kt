package by.syvetia.railwayclient.data.api.dto.payment

import rg.b_2

/**
 * All five fields are non-null and have no default values.
 */
data class PaymentSystemDTO(
    @b_2(value = "checkSum") val checkSum: String,
    @b_2(value = "code") val code: String,
    @b_2(value = "customerNumber") val customerNumber: String,
    @b_2(value = "default") val default: Boolean,
    @b_2(value = "offerId") val offerId: String
)
