/*
 * Converts each short unnumbered-order DTO into an OrderUserUnnumbered, giving every element the
 * same OrderTab converter and timestamp. An empty list gives an empty list.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderShortDTO
import orders.OrderTab
import orders.OrderUserUnnumbered

internal class ShortOrderListMapper(private val converter: OrderTab, private val timestamp: Long) : (List<OrderShortDTO>) -> List<OrderUserUnnumbered> {
    override fun invoke(shortDtos: List<OrderShortDTO>): List<OrderUserUnnumbered> {
        return shortDtos.map { dto -> OrderUserUnnumbered.ofShortDto(dto, converter, timestamp) }
    }
}
