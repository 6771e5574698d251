package app.profile

import analytics.events.AnalyticsEvent
import app.auth.PushRegistrationTask
import app.order.model.CompletionRunnable
import app.presentation.LogoutCallback
import by.syvetia.railwayclient.presentation.profile.ProfileFragment
import by.syvetia.railwayclient.utils.InformationDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileDialogListener(val fragment: ProfileFragment) : InformationDialog.YesListener {

    /**
     * Session, credentials and token are cleared right away, so fragment.updateView() already sees
     * a logged-out state.
     */
    override fun onYes() {
        val viewModel = fragment.getViewModel()
        viewModel.trackEvent(AnalyticsEvent.LOGGED_OUT)
        val logOutUseCase: PushRegistrationTask = viewModel.logOutUseCase
        // Stored session data is cleared right away, the rest of the logout runs in the background
        val preferenceManager = logOutUseCase.preferenceManager
        preferenceManager.resetSession()
        preferenceManager.saveCredentials("", "")
        preferenceManager.saveToken("")
        // The rest of the logout runs on the io scheduler, and its result is handled on the main
        // thread.
        Completable.fromAction(CompletionRunnable(logOutUseCase, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogoutCallback(logOutUseCase, 1))
        // Runs before the background logout finishes and does not wait for it.
        fragment.updateView()
    }
}
