package app.presentation

import account.UserInfo
import io.reactivex.functions.Consumer

/**
 * After the push token is verified (SwitchFunction kind 13), the signed-in user's profile read
 * from the server is kept in [registrar]'s session. [kind] is the step's number in that chain.
 */
class SessionUserInfoConsumer(val registrar: PushTokenRegistrar, val kind: Int) : Consumer<UserInfo> {
    override fun accept(userInfo: UserInfo) {
        registrar.session.setUserInfo(userInfo)
    }
}
