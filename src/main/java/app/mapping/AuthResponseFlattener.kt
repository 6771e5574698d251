/*
 * Identity mapper that returns the given auth response DTO unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO

object AuthResponseFlattener : (AuthResponseDTO) -> AuthResponseDTO {
    override fun invoke(dto: AuthResponseDTO) = dto
}
