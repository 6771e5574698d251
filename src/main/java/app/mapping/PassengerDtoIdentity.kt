/*
 * Identity mapper for PassengerDTO that returns the instance it is given.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO

object PassengerDtoIdentity : (PassengerDTO) -> PassengerDTO {
    override fun invoke(dto: PassengerDTO) = dto
}
