/*
 * Keeps a GuideRouter in ViewModel scope, taken once from the app component's provider when the
 * model is created.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.Application
import app.di.AppComponent
import app.guide.GuideRouter

class RouterViewModel : ViewModel() {
    lateinit var router: GuideRouter

    init {
        router = (Application.appComponent as AppComponent).guideRouterProvider.get()
    }
}
