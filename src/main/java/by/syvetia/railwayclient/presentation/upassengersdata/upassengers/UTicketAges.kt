package by.syvetia.railwayclient.presentation.upassengersdata.upassengers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Возрастные и багажные ограничения для билетов
 *
 * @property freeTicketAge возраст детей, до которого проезд бесплатен
 * @property maxFreeBaggageWeight максимальная бесплатная масса багажа
 * @property maxFreeBaggageSize максимальный бесплатный размер багажа
 */
@Parcelize
data class UTicketAges(
    val freeTicketAge: Int,
    val maxFreeBaggageWeight: Int,
    val maxFreeBaggageSize: Int
) : Parcelable
