package app.promotions

import androidx.lifecycle.MutableLiveData
import analytics.events.AnalyticsTracker
import base.BaseViewModel
import app.content.model.PromotionItem
import app.network.NetworkMonitor
import app.railway.model.LoadState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * loadPromotions and loadPromotionDetails name both a property and a method; inside the methods
 * the bare name resolves to the property.
 */
class PromotionsViewModel(
  val router: PromotionsScreen,
  val loadPromotions: LoadPromotionsUseCase,
  val analyticsManager: AnalyticsTracker,
  monitor: NetworkMonitor
) : BaseViewModel(monitor) {

  val promotions = MutableLiveData<List<PromotionItem>>()
  val selectedPromotion = MutableLiveData<PromotionItem>()
  val loading = MutableLiveData<Boolean>()

  /** The raw state of the list's last load, for the list screen's progress and error text. */
  val promotionsLiveData = MutableLiveData<LoadState<List<PromotionItem>>>()

  override val isLoading get() = loading

  /** Shows the promotion at [url] from the loaded list in the detail screen. */
  fun loadPromotionDetails(url: String) {
    selectedPromotion.value = promotions.value?.firstOrNull { it.url == url }
  }

  /**
   * Loads the list for the current language: a loading state first, then the list or the error.
   */
  fun loadPromotions() {
    val loadingState = LoadState<List<PromotionItem>>(LoadState.Status.LOADING)
    promotionsLiveData.value = loadingState
    updateState(promotions, loadingState)
    val disposable = loadPromotions.invoke()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ list ->
        val state = LoadState(LoadState.Status.SUCCESS, list)
        promotionsLiveData.value = state
        updateState(promotions, state)
      }, { error ->
        val state = LoadState<List<PromotionItem>>(LoadState.Status.ERROR, error = error)
        promotionsLiveData.value = state
        updateState(promotions, state)
      })
    compositeDisposable.add(disposable)
  }
}
