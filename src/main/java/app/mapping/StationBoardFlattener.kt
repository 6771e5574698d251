/*
 * Identity mapper that returns the given StationBoardDTO instance unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.proxy.StationBoardDTO

object StationBoardFlattener : (StationBoardDTO) -> StationBoardDTO {
    override fun invoke(dto: StationBoardDTO) = dto
}
