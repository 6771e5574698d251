/*
 * Identity mapper that returns the given OrderDTO instance unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO

object OrderDtoFlattener : (OrderDTO) -> OrderDTO {
    override fun invoke(dto: OrderDTO) = dto
}
