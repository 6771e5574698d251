package app.mapping

import account.UserInfo
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Social sign-in step after the tokens are saved (ActionFunction index 7): the signed-in user's
 * profile is kept in the session, then the saved favourites are brought in line with it.
 * [kind] is the step's number in that chain.
 */
class SnUserFavoritesFunction(val useCase: SNAuthenticateUseCase, val kind: Int) : Function<UserInfo, CompletableSource> {
    override fun apply(userInfo: UserInfo): CompletableSource {
        useCase.sessionStore.setUserInfo(userInfo)
        val favorites: Completable = useCase.loadFavorites(userInfo)
        return favorites
    }
}
