package app.callbacks

import app.signup.LoginViewModel
import auth.social.AuthException
import auth.social.SocialAuthenticator
import io.reactivex.functions.Consumer
import app.logging.Logger

/**
 * Error handler of a sign-in stream, chosen by [kind]. Kind 2: a social sign-in on the login screen
 * failed; a cancelled sign-in only ends the loading, any other error also shows its message.
 */
class BasketCallback(private val source: Any?, private val target: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            2 -> {
                val viewModel = target as LoginViewModel
                viewModel.loadingState.postValue(false)
                val cancelled = (error is AuthException && error.status == 1) ||
                    (error is com.vk.api.sdk.exceptions.VKAuthException && error.isCanceled)
                if (cancelled) {
                    Logger.log(this, "Sign-in cancelled (${(source as? SocialAuthenticator)?.javaClass?.simpleName})")
                } else {
                    viewModel.errorEvents.postValue(error.message ?: error.toString())
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
