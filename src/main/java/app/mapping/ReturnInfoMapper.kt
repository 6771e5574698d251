/*
 * Maps a ReturnInfoDTO to a ReturnInfo, tagging it with the order id given at construction.
 */
package app.mapping

import app.refund.ReturnInfo
import by.syvetia.railwayclient.data.api.dto.numberedorders.ReturnInfoDTO

public class ReturnInfoMapper(public val orderId: Long) : (ReturnInfoDTO) -> ReturnInfo {

    public override fun invoke(dto: ReturnInfoDTO): ReturnInfo {
        return ReturnInfo(dto, orderId)
    }
}
