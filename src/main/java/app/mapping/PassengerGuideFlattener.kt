/*
 * Identity mapper that returns the given PassengerGuideDTO instance unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.cms.PassengerGuideDTO

object PassengerGuideFlattener : (PassengerGuideDTO) -> PassengerGuideDTO {
    override fun invoke(dto: PassengerGuideDTO) = dto
}
