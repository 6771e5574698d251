/*
 * An identity function on AuthResponseDTO that returns the response it is given, unchanged.
 */
package app.presentation

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO

object ErrorDialogAction : (AuthResponseDTO) -> AuthResponseDTO {
    override fun invoke(response: AuthResponseDTO) = response
}
