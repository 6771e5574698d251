package app.promotions

import androidx.lifecycle.MutableLiveData
import analytics.events.AnalyticsTracker
import base.BaseViewModel
import consumers.ListStateObserver
import app.content.model.PromotionItem
import data.DetailsErrorMapper
import data.DetailsResourceMapper
import data.PromotionsErrorMapper
import data.PromotionsListMapper
import data.PromotionsResourceMapper
import language.getAppLocale
import app.network.NetworkMonitor
import app.order.model.StateObserver
import state.Resource
import app.geocode.CacheHolder
import app.geocode.DateFormats

/**
 * loadPromotions and loadPromotionDetails name both a property and a method; inside the methods
 * the bare name resolves to the property.
 */
class PromotionsViewModel(
  val router: PromotionsScreen,
  val loadPromotions: DateFormats,
  val loadPromotionDetails: CacheHolder,
  val analyticsManager: AnalyticsTracker,
  monitor: NetworkMonitor
) : BaseViewModel(monitor) {

  val promotions = MutableLiveData<List<PromotionItem>>()
  val selectedPromotion = MutableLiveData<PromotionItem>()
  val loading = MutableLiveData<Boolean>()

  fun loadPromotionDetails(url: String) {
    val useCase = loadPromotionDetails
    val loadingState = Resource(Resource.Status.LOADING)
    // Emits the loading state first, then the loaded details or the error state.
    val disposable = io.reactivex.Single.concat(
      io.reactivex.internal.operators.single.SingleJust(loadingState),
      useCase.repository.getPromotions(directUrl = url)
        .d(DetailsResourceMapper.INSTANCE)
        .k(DetailsErrorMapper.INSTANCE)
    )
      .subscribe(StateObserver(this, 5), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
    compositeDisposable.b(disposable)
  }

  /**
   * Same loading-first sequence as loadPromotionDetails, but it fetches the list for the current
   * language.
   */
  fun loadPromotions() {
    val useCase = loadPromotions
    val loadingState = Resource(Resource.Status.LOADING)
    val loadingSingle = io.reactivex.internal.operators.single.SingleJust(loadingState)
    val repository = useCase.repository
    // The language enum name is lowercased with the app locale; a name EN would be sent as "en".
    val language = useCase.languageSource.getLanguage().name.lowercase(getAppLocale())
    val disposable = io.reactivex.Single.concat(
      loadingSingle,
      repository.getPromotions(language = language)
        .g(PromotionsListMapper.INSTANCE)
        .d(PromotionsResourceMapper.INSTANCE)
        .k(PromotionsErrorMapper.INSTANCE)
    )
      .subscribe(ListStateObserver(this, 3), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
    compositeDisposable.b(disposable)
  }
}
