/*
 * A view model that takes the guide router and the analytics tracker from the application's
 * dependency component when it is created.
 */
package app.guide

import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsTracker
import app.di.AppComponent
import by.syvetia.railwayclient.Application

class GuideViewModel : ViewModel() {

    lateinit var router: GuideRouter
    lateinit var analyticsManager: AnalyticsTracker

    /** The analytics the More screen's rows report to (the same tracker). */
    val analytics: AnalyticsTracker get() = analyticsManager

    /**
     * The cast throws if Application.appComponent is not an AppComponent, so the view model can
     * only be created after that component exists.
     */
    init {
        (Application.appComponent as AppComponent).let {
            router = it.guideRouterProvider.get()
            analyticsManager = it.analyticsManagerProvider.get()
        }
    }
}
