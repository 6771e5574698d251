package app.presentation

import app.logging.Logger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/** Ends the background part of a logout, chosen by [kind]; kind 1: the push registration is dropped. */
class LogoutCallback(private val source: Any, private val kind: Int) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
        Logger.log(source, "Logout finished (kind $kind)")
    }

    override fun onError(e: Throwable) {
        Logger.log(source, "Logout failed (kind $kind): $e")
    }
}
