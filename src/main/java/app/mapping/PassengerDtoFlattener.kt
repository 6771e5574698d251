/*
 * Identity mapper that returns the given PassengerDTO instance unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO

object PassengerDtoFlattener : (PassengerDTO) -> PassengerDTO {
    override fun invoke(dto: PassengerDTO) = dto
}
