/*
 * Loads one guide node for a screen, publishes it as LoadState values in guideState, and holds the
 * router passed in. loadGuide can be called repeatedly, and each subscription joins
 * compositeDisposable from BaseViewModel.
 */
package guide

import androidx.lifecycle.MutableLiveData
import app.content.model.GuideItem
import app.geocode.StorageHolder
import app.network.NetworkMonitor
import base.BaseViewModel

class GuideViewModel(
    val guideKey: String?,
    guideRouter: GuideRouter,
    loadPassengerGuide: StorageHolder,
    monitor: NetworkMonitor
) : BaseViewModel(monitor) {

    val router: GuideRouter = guideRouter

    val loadGuideUseCase: StorageHolder = loadPassengerGuide

    val guideState = MutableLiveData<GuideItem>()

    /** Loads the node [guideKey] into [guideState]: a loading state first, then the item or the error. */
    fun loadGuide() {
        updateState(guideState, app.railway.model.LoadState(app.railway.model.LoadState.Status.LOADING))
        val disposable = loadGuideUseCase.storage.loadPassengerGuide(guideKey)
            .map { app.railway.model.LoadState(app.railway.model.LoadState.Status.SUCCESS, it) }
            .onErrorReturn { app.railway.model.LoadState(app.railway.model.LoadState.Status.ERROR, error = it) }
            .subscribe { state -> updateState(guideState, state) }
        compositeDisposable.add(disposable)
    }
}
