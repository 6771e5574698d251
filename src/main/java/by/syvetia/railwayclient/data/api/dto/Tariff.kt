/*
 * Immutable value holding one tariff: a list of Car values, four prices kept as strings, type
 * abbreviations and boolean flags; description, tariff_service and sel_bedding are nullable, so
 * callers must handle them being absent.
 */
package by.syvetia.railwayclient.data.api.dto

import java.math.BigDecimal

data class Tariff(
    val cars: List<Car>,
    val description: String?,
    val isBicycle: Boolean,
    val is_car_for_disabled: Boolean,
    val price: String,
    val price_byn: String,
    val price2: String,
    val price_byn2: String,
    val sign: String,
    val type: String,
    val typeAbbr: String,
    val typeAbbrInt: String,
    val typeAbbrPostfix: String,
    val uz: Boolean,
    val tariff_service: BigDecimal?,
    val sel_bedding: Boolean?,
)
