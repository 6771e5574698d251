/*
 * At construction, pulls a user info repository and an analytics tracker from the application's
 * component graph and wraps the repository in ApiHolder. statusLiveData carries status outcomes to
 * the screen.
 */
package app.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsTracker
import app.auth.ApiHolder
import app.di.AppComponent
import app.livedata.SingleLiveEvent
import app.railway.model.Outcome
import by.syvetia.railwayclient.Application

class ProfileViewModel : ViewModel() {

    lateinit var useCase: ApiHolder
    lateinit var analyticsManager: AnalyticsTracker
    /**
     * Only one subscription is tracked. onCleared disposes whichever one this holds at that
     * moment.
     */
    var disposable: io.reactivex.disposables.Disposable? = null

    val statusLiveData: MutableLiveData<Outcome<Unit>> = SingleLiveEvent()

    init {
        val appComponent = Application.appComponent as AppComponent
        val searchComponent = appComponent.createSearchComponent() as AppComponent.AuthenticateUseCaseFactory
        val userInfoRepository = searchComponent.parent.userInfoRepositoryProvider.get()
        useCase = ApiHolder(userInfoRepository)
        analyticsManager = searchComponent.parent.analyticsManagerProvider.get()
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
