/*
 * Identity function on UserInfoDTO, used as the profile reply's flattening step.
 */
package app.auth

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO

object ProfileFlattener : (UserInfoDTO) -> UserInfoDTO {
    override fun invoke(dto: UserInfoDTO): UserInfoDTO = dto
}
