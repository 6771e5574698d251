/*
 * Maps a ReturnInfoDTO to a TicketRefund, adding the order id and ticket id that were fixed when
 * this mapper was built.
 */
package app.mapping

import app.refund.TicketRefund
import by.syvetia.railwayclient.data.api.dto.numberedorders.ReturnInfoDTO

public class ReturnDetailsMapper(public val orderId: Long, public val ticketId: Long) : (ReturnInfoDTO) -> TicketRefund {

    public override fun invoke(dto: ReturnInfoDTO): TicketRefund {
        return TicketRefund(dto, orderId, ticketId)
    }
}
