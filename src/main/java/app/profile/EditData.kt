package app.profile

import account.UserInfo
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserDataDTO

/** A profile edit waiting to be sent. */
class EditData(val userInfo: UserInfo) {
    /** The update request (PUT users/update). */
    fun toRequest(): UserDataDTO = userInfo.toUserData()
}
