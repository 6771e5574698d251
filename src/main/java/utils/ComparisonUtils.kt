package utils

import java.math.BigDecimal

/**
 * Room type converter of the DAOs for decimal amounts: a BigDecimal is stored as its plain decimal
 * text, and a list of doubles (place prices) as its values joined with ';'. NULL reads back as
 * null.
 */
class ComparisonUtils {

    fun decimalToString(value: BigDecimal?): String? = value?.toPlainString()

    fun stringToDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }

    fun bigDecimalToString(value: BigDecimal?): String? = decimalToString(value)

    fun stringToBigDecimal(value: String?): BigDecimal? = stringToDecimal(value)

    fun stringToDoubleList(value: String?): List<Double>? =
        value?.split(';')?.filter { it.isNotBlank() }?.map { it.trim().toDouble() }
}
