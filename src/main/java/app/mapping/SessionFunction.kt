package app.mapping

import account.UserInfo
import app.presentation.PushTokenRegistrar
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * The step after a new session's tokens are stored (ResultMapper kind 7): the signed-in user's
 * profile, just read from the server, is kept in [registrar]'s session. [kind] is the step's number.
 */
class SessionFunction(val registrar: PushTokenRegistrar, val kind: Int) : Function<UserInfo, CompletableSource> {
    override fun apply(userInfo: UserInfo): CompletableSource {
        registrar.session.setUserInfo(userInfo)
        return Completable.complete()
    }
}
