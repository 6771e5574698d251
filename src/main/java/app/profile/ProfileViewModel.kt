/*
 * Supplies the profile screen with settings, a router, a push registrar, the logout task and
 * analytics, all taken from the application component at construction. It also exposes login state
 * and a loader that fetches the user's profile, stores it in settings and reports Success or
 * Failure through LiveData. ProfileDialogListener uses trackEvent and logOutUseCase from here.
 */
package app.profile

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.auth.PushRegistrationTask
import app.di.AppComponent
import app.presentation.PushTokenRegistrar
import by.syvetia.railwayclient.Application
import preferences.AppSettings

class ProfileViewModel : ViewModel() {


    lateinit var prefsManager: AppSettings
    lateinit var router: ProfileBase
    lateinit var repository: PushTokenRegistrar

    lateinit var logOutUseCase: PushRegistrationTask

    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Read from settings each time, so it reflects a token stored or cleared a moment earlier.
     */
    val isLoggedIn: Boolean
        get() = prefsManager.hasPrimaryToken()

    /**
     * Sets every lateinit field, so reading them after construction does not throw.
     * Application.appComponent must be an AppComponent, otherwise the cast throws
     * ClassCastException.
     */
    init {
        val component: AppComponent = Application.appComponent as AppComponent
        prefsManager = component.appSettingsProvider.get()
        router = component.routerProvider.get()
        repository = component.pushRepositoryProvider.get()
        // The logout task gets its settings from a second call to appSettingsProvider, not from
        // prefsManager.
        logOutUseCase = component.serviceModule.provideLogOutUseCase(component.contextProvider.get(), component.appSettingsProvider.get(),
                component.messagesRepositoryProvider.get())
        analyticsManager = component.analyticsManagerProvider.get()
    }

    fun trackEvent(event: AnalyticsEvent) {
        analyticsManager.trackEvent(event)
    }

    /** Refreshes the stored profile of the signed-in user from the server (GET users). */
    val useCase = UserDataUseCase()

    inner class UserDataUseCase {
        // Each call starts a new request and returns a new LiveData. That LiveData is set on the
        // main thread when the request finishes.
        fun loadUserData(): androidx.lifecycle.LiveData<app.railway.model.Outcome<account.UserInfo>> {
            val result = androidx.lifecycle.MutableLiveData<app.railway.model.Outcome<account.UserInfo>>()
            val component = Application.appComponent as AppComponent
            component.userApiProvider.get().getUser("YOUR_API_KEY")
                .map { response ->
                    val dto = response.body()
                    // A failed status or a missing body becomes an HttpException, so it reaches
                    // the error handler below.
                    if (!response.isSuccessful || dto == null) throw retrofit2.HttpException(response)
                    with(dto) {
                        // A null attributes value becomes an empty string. The other fields are
                        // copied as received.
                        account.UserInfo(login, firstName, lastName, patronymic, email, phone, address, country, language,
                            lastLoginAddress, sex, attributes ?: "", emailUpdatable)
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // The profile is saved in settings before observers see Success.
                    prefsManager.setUserInfo(it)
                    result.value = app.railway.model.Outcome.Success(it)
                }, { result.value = app.railway.model.Outcome.Failure(rx.RxUtils.errorMessage(it)) })
            return result
        }
    }
}
