/*
 * Identity function on OrderDTO: invoke returns the given DTO unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO

public object OrderMapper2 : (OrderDTO) -> OrderDTO {
    public override fun invoke(dto: OrderDTO): OrderDTO {
        return dto
    }
}
