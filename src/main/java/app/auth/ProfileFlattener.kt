package app.auth

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserProfileDTO

/**
 * Identity mapping: returns the same DTO it receives.
 */
object ProfileFlattener : (UserProfileDTO) -> UserProfileDTO {
    override fun invoke(dto: UserProfileDTO): UserProfileDTO = dto
}
