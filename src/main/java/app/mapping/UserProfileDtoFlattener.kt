/*
 * Copies a user-info DTO field by field into a UserInfo profile, in constructor order. A null
 * attributes value becomes an empty string.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import account.UserInfo as UserProfile

object UserProfileDtoFlattener : (UserInfoDTO) -> UserProfile {
    override fun invoke(dto: UserInfoDTO) = UserProfile(dto.login, dto.firstName, dto.lastName, dto.patronymic,
            dto.email, dto.phone, dto.address, dto.country, dto.language,
            dto.lastLoginAddress, dto.sex, dto.attributes ?: "", dto.emailUpdatable)
}
