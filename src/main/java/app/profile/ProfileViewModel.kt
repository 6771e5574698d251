package app.profile

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.auth.PushRegistrationTask
import app.di.AppComponent
import app.presentation.PushTokenRegistrar
import by.syvetia.railwayclient.Application
import preferences.AppSettings

/**
 * Dependencies come from the application component in init, so the no-argument constructor works.
 * The component must already exist when the first instance is created.
 */
class ProfileViewModel : ViewModel() {


    lateinit var prefsManager: AppSettings
    lateinit var router: ProfileBase
    lateinit var repository: PushTokenRegistrar

    lateinit var logOutUseCase: PushRegistrationTask

    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Read from the settings on every access, so it reflects the cleared token after logout.
     */
    val isLoggedIn: Boolean
        get() = prefsManager.hasPrimaryToken()

    init {
        val component: AppComponent = Application.appComponent as AppComponent
        prefsManager = component.appSettingsProvider.get()
        router = component.routerProvider.get()
        repository = component.pushRepositoryProvider.get()
        logOutUseCase = component.serviceModule.provideLogOutUseCase(component.contextProvider.get(), component.appSettingsProvider.get(),
                component.messagesRepositoryProvider.get())
        analyticsManager = component.analyticsManagerProvider.get()
    }

    fun trackEvent(event: AnalyticsEvent) {
        analyticsManager.trackEvent(event)
    }
}
