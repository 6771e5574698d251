package app.presentation

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// The two result handlers of PushTokenRegistrar.registerToken: they put the outcome of the token
// verification into the state the caller observes (1 verified, 4 failed; 3 and 5 are set before
// any request).

/**
 * The token was verified: with both push tokens stored, the obsolete one has now been replaced on
 * the server and is dropped; the state gets 1.
 */
class FareBreakdown(
    val hasBothTokens: Boolean,
    val registrar: PushTokenRegistrar,
    val loadingState: MutableLiveData<Int>
) : Action {
    override fun run() {
        if (hasBothTokens) {
            registrar.session.setObsoleteFcmRegistrationToken("")
        }
        loadingState.postValue(1)
    }
}

/** The verification failed: the error is logged, the stored tokens are kept, and the state gets 4. */
class BundleSaveAction(
    val hasBothTokens: Boolean,
    val registrar: PushTokenRegistrar,
    val loadingState: MutableLiveData<Int>
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error(registrar, "Token verification failed: ${error.message}")
        loadingState.postValue(4)
    }
}
