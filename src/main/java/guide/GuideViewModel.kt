package guide

import androidx.lifecycle.MutableLiveData
import app.content.model.GuideItem
import app.geocode.StorageHolder
import app.network.NetworkMonitor
import base.BaseViewModel

/**
 * The parameter order must match the reflective constructor lookup in GuideViewModelFactory.
 */
class GuideViewModel(
    val guideKey: String?,
    guideRouter: GuideRouter,
    loadPassengerGuide: StorageHolder,
    monitor: NetworkMonitor
) : BaseViewModel(monitor) {

    val router: GuideRouter = guideRouter

    val loadGuideUseCase: StorageHolder = loadPassengerGuide

    val guideState = MutableLiveData<GuideItem>()
}
