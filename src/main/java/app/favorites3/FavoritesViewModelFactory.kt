/*
 * Builds FavoritesViewModel from dependencies taken from the application's Dagger component. The
 * init block resolves every dependency once per factory instance. Some come straight from
 * component providers; others come from providers built here and wrapped in DoubleCheck, then
 * fetched once and cast to the expected type. create ignores modelClass and returns a new
 * FavoritesViewModel over these same instances.
 */
package app.favorites3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsTracker
import app.api2.MultiFeatureProvider
import app.api2.PreferencesProvider
import app.di.AppComponent
import app.api2.UserInfoHolder
import app.di2.ProviderModule
import app.di2.ServiceProvider
import app.network.NetworkMonitor
import app.search.RouteTimetableLoader
import by.syvetia.railwayclient.Application
import callbacks.ApiHolder
import callbacks.FavoriteSync
import callbacks.FavoritesSourceImpl
import callbacks.ServiceBundle

class FavoritesViewModelFactory : ViewModelProvider.NewInstanceFactory() {
  
  private val swapFavoriteStateUseCase: FavoriteSync
  private val getFavoriteRoutesUseCase: ServiceBundle
  private val getFavoriteTrainsUseCase: ApiHolder
  private val cacheFavoriteRoutesUseCase: RouteTimetableLoader
  private val updateUserFavoritesUseCase: FavoritesSourceImpl
  private val router: FavoritesDependencies
  private val monitor: NetworkMonitor
  private val analyticsManager: AnalyticsTracker

  init {
    val component = (Application.appComponent as AppComponent)
    val module = ProviderModule(2)

    // The providers are built here and wrapped so that each is created only once
    val routesFactory: javax.inject.Provider<*> =
            ServiceProvider(UserInfoHolder(), component.favoritesRepositoryProvider, component.appSettingsProvider, 3)
    // DoubleCheck.provider makes a provider cache its first result, and the is-check skips
    // wrapping one that is already a DoubleCheck. Each wrapped provider is read only once below,
    // so the caching shares nothing beyond this factory.
    val routesProvider = if (routesFactory is dagger.internal.DoubleCheck<*>) routesFactory else dagger.internal.DoubleCheck.provider(routesFactory)
    // Unlike the other providers, this plain lambda reads the favorites repository provider only
    // when get is called.
    val trainsFactory: javax.inject.Provider<*> = javax.inject.Provider { ApiHolder(component.favoritesRepositoryProvider.get()) }
    val trainsProvider = if (trainsFactory is dagger.internal.DoubleCheck<*>) trainsFactory else dagger.internal.DoubleCheck.provider(trainsFactory)
    val updateFactory: javax.inject.Provider<*> = PreferencesProvider(
            module,
            component.appSettingsProvider,
            component.userInfoRepositoryProvider,
            component.favoritesRepositoryProvider,
            component.userAttributesConverterProvider,
            1
    )
    // This is the same wrapping as above, written with the condition inverted.
    val updateProvider = if (updateFactory !is dagger.internal.DoubleCheck<*>) dagger.internal.DoubleCheck.provider(updateFactory) else updateFactory
    val routerFactory: javax.inject.Provider<*> = MultiFeatureProvider(
            module,
            component.datePickerFactoryProvider,
            component.dateAndTimeManagerProvider,
            component.settingsRepositoryProvider,
            3
    )
    val routerProvider = if (routerFactory !is dagger.internal.DoubleCheck<*>) dagger.internal.DoubleCheck.provider(routerFactory) else routerFactory

    // Fetching at construction means one factory instance hands the same dependencies to every
    // view model it creates.
    swapFavoriteStateUseCase = component.swapFavoriteStateUseCaseProvider.get()
    // The providers are typed Provider<*>, so these casts throw ClassCastException if a provider
    // yields another type.
    getFavoriteRoutesUseCase = routesProvider.get() as ServiceBundle
    getFavoriteTrainsUseCase = trainsProvider.get() as ApiHolder
    cacheFavoriteRoutesUseCase = component.cacheFavoriteRoutesUseCaseProvider.get()
    updateUserFavoritesUseCase = updateProvider.get() as FavoritesSourceImpl
    router = routerProvider.get() as FavoritesDependencies
    monitor = component.monitorProvider.get()
    analyticsManager = component.analyticsManagerProvider.get()
  }

  /**
   * The cast to T is unchecked, so a request for another ViewModel class is not rejected here.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return FavoritesViewModel(
            swapFavoriteStateUseCase,
            getFavoriteRoutesUseCase,
            getFavoriteTrainsUseCase,
            cacheFavoriteRoutesUseCase,
            updateUserFavoritesUseCase,
            router,
            monitor,
            analyticsManager
    ) as T
  }
}
