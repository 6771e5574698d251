/*
 * Turns a seat string into top/bottom count pairs; each split part must yield at least two
 * integers, or indexing or toInt throws, and a null input gives an empty list.
 */
package app.timetable

import by.syvetia.railwayclient.domain.enums.seats.SeatsTopBottomVariant

class SeatsParser {

    /**
     * 将字符串解析为 [SeatsTopBottomVariant.Concrete] 列表，输入为 null 时返回空列表。
     */
    fun parseSeats(seatStrings: String?): List<SeatsTopBottomVariant.Concrete> {
        return seatStrings?.split(*charArrayOf())?.map { string ->
            string.split(*charArrayOf()).map { value ->
                value.toInt()
            }.let { values ->
                SeatsTopBottomVariant.Concrete(
                    topCount = values[0],
                    bottomCount = values[1],
                )
            }
        }.orEmpty()
    }
}
