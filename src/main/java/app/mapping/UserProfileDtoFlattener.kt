package app.mapping

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserProfileDTO
import profile.UserProfile

/**
 * Mirrors UserProfileRepository's private mapper. Keep both in step when UserProfile's constructor
 * changes.
 */
object UserProfileDtoFlattener : (UserProfileDTO) -> UserProfile {
    override fun invoke(dto: UserProfileDTO) = UserProfile(dto.login, dto.firstName, dto.lastName, dto.patronymic,
            dto.email, dto.phone, dto.address, dto.country, dto.language,
            dto.lastLoginAddress, dto.sex, dto.attributes ?: "", dto.emailUpdatable)
}
