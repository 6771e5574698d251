/*
 * Handles the "yes" answer of the logout confirmation dialog. It records the logout event, clears
 * the session, credentials and token in the logout task's settings, then runs the task's
 * completion action in the background. The profile fragment is redrawn at once.
 */
package app.profile

import analytics.events.AnalyticsEvent
import app.auth.PushRegistrationTask
import app.order.model.CompletionRunnable
import app.presentation.LogoutCallback
import preferences.resetSession
import preferences.saveCredentials
import by.syvetia.railwayclient.presentation.profile.ProfileFragment
import by.syvetia.railwayclient.utils.InformationDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileDialogListener(val fragment: ProfileFragment) : InformationDialog.OnYesClickListener {

    override fun onYesClick() {
        val viewModel = fragment.viewModel
        viewModel.trackEvent(AnalyticsEvent.LOGGED_OUT)
        val logOutUseCase: PushRegistrationTask = viewModel.logOutUseCase
        // Stored session data is cleared right away, the rest of the logout runs in the background
        val preferenceManager = logOutUseCase.settings
        preferenceManager.resetSession()
        preferenceManager.saveCredentials("", "")
        preferenceManager.setToken("")
        // subscribeOn runs the action on the IO scheduler. observeOn delivers completion or error
        // to LogoutCallback on the main thread.
        Completable.fromAction(CompletionRunnable(logOutUseCase, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogoutCallback(logOutUseCase, 1))
        // Runs straight after subscribing, before the background work ends, so the fragment
        // redraws from settings that are already cleared.
        fragment.updateView()
    }
}
