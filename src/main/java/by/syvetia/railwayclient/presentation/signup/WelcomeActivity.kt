/*
 * Shows the launch screen that decides where the user goes on startup. onCreate takes the settings
 * and analytics objects from the application component. It then logs either a first launch or a
 * new session; on a later launch it opens the tabs at once. Each of the three buttons opens its
 * destination, logs which button was used and marks the first run done, so the next launch goes
 * straight to the tabs.
 */
package by.syvetia.railwayclient.presentation.signup

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.ParamEvent
import android.content.Intent
import android.os.Bundle
import by.syvetia.railwayclient.Application
import by.rw.client.databinding.ActivityWelcomeLayoutBinding
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.di.AppComponent
import preferences.AppSettings
import preferences.isFirstRun

class WelcomeActivity : PermanentFontSizeActivity(R.layout.activity_welcome_layout) {

    private val binding by viewBinding(ActivityWelcomeLayoutBinding::bind, R.id.welcome_activity_container)

    /**
     * Both fields are set in onCreate before any listener is attached, so the click handlers never
     * see them uninitialized.
     */
    lateinit var prefsManager: AppSettings
    lateinit var analyticsManager: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.imageViewWelcomeActivity.setImageDrawable(resources.getDrawable(by.rw.client.R.drawable.ic_logo_start, null))

        // The cast throws if the application's component is not an AppComponent.
        val appComponent = Application.appComponent as AppComponent
        prefsManager = appComponent.appSettings
        analyticsManager = appComponent.analyticsTracker

        // The buttons below mark the first run done. In the else branch this activity is not finished after
        // opening the tabs: it is declared noHistory, so the system closes it once it is left.
        if (prefsManager.isFirstRun) {
            analyticsManager.trackEvent(AnalyticsEvent.LAUNCHED_FIRST_TIME)
        } else {
            analyticsManager.trackEvent(AnalyticsEvent.SESSION_START)
            startActivity(Intent(this, TabsActivity::class.java))
        }

        binding.btnContinueWithoutRegistration.setOnClickListener {
            startActivity(Intent(this, TabsActivity::class.java))
            trackLaunchEvent(ParamEvent.WelcomeButtonEvent.CONTINUE_WITHOUT_MODE)
            prefsManager.markFirstRunCompleted()
        }
        binding.btnLogin.setOnClickListener {
            // The tabs intent goes to the login screen as its callback, together with the flags
            // that finish it on login and on error.
            startActivity(LoginActivity.newInstance(this@WelcomeActivity,
                finishOnLogin = true,
                finishOnError = true,
                callbackIntent = Intent(this@WelcomeActivity, TabsActivity::class.java)))
            trackLaunchEvent(ParamEvent.WelcomeButtonEvent.LOGIN_MODE)
            prefsManager.markFirstRunCompleted()
        }
        binding.btnRegistration.setOnClickListener {
            startActivity(Intent(this, RegistrationActivity::class.java))
            trackLaunchEvent(ParamEvent.WelcomeButtonEvent.REGISTRATION_MODE)
            prefsManager.markFirstRunCompleted()
        }
    }

    /**
     * buttonMode takes one of the WelcomeButtonEvent mode constants passed by the click listeners
     * above.
     */
    fun trackLaunchEvent(buttonMode: Int) {
        analyticsManager.track(ParamEvent.WelcomeButtonEvent(buttonMode))
    }
}
