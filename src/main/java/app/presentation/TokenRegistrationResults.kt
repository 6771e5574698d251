package app.presentation

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// The two result handlers of PushTokenRegistrar.registerToken: they put the end of the token
// verification into the state the caller observes (4 once the server has answered, whether it
// verified the token or not; 3 offline and 5 without a token are set before any request). The tabs
// go on to the server notices and the location request on 3, 4 and 5 (TabsObserver).

/**
 * The token was verified: with both push tokens stored, the obsolete one has now been replaced on
 * the server and is dropped; the state gets 4.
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
        loadingState.postValue(4)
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
