/*
 * Builds one of three view models for ViewModelProvider, chosen by kind, by pulling dependencies
 * from the Dagger app component held by Application. Each branch first stores its dependencies in
 * the five untyped slot fields and then reads them back, partly through getAnalyticsManager and
 * getPreferenceManager. Those getters only work after the branch has filled the slot they read.
 * The order types branch also needs the UOrderTypesDates that the secondary constructor puts in
 * the first slot.
 */
package app.promotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsTracker
import app.presentation.PushTokenRegistrar as VerifyTokenUseCase
import bindings.TabsRouterFactory
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import app.di.AppComponent
import app.injection2.InjectionModule as TabsModule
import app.network.NetworkMonitor
import app.booking.OrderTypeResolver as UGetOrderTypeUseCase
import app.timetable.unnumbered.UnnumberedInfoViewModel as OrderTypesViewModel
import app.permission.PermissionRequester as PermissionsManager
import preferences.AppSettings as PreferenceManager
import providers.TabsDeepLinkRouterFactory
import app.tabs.TabsDeepLinkRouter
import app.tabs.TabsRouter
import app.timetable3.TimetableNavigator as TimetableRouter

/**
 * Creates the promotions view model (kind 0), the tabs view model (kind 1)
 * or the order types view model (any other kind).
 */
class AppViewModelFactory(val kind: Int) : ViewModelProvider.NewInstanceFactory() {

  /**
   * Shared slots whose meaning depends on kind: for example, the first holds the PromotionsScreen
   * for kind 0, the TabsRouter for kind 1 and the dates for other kinds. Each create call
   * overwrites the slots it uses.
   */
  var firstDependency: Any? = null
  var secondDependency: Any? = null
  var thirdDependency: Any? = null
  var fourthDependency: Any? = null
  var fifthDependency: Any? = null

  /**
   * Kind 2 selects the order types branch. The dates are placed in the slot only here, so a
   * factory built with the primary constructor and kind 2 has nothing in it.
   */
  constructor(uOrderTypesDates: UOrderTypesDates) : this(2) {
    firstDependency = uOrderTypesDates
  }

  /**
   * A BoardViewModel request is answered before kind is looked at, with no dependencies, whatever
   * kind this factory has.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The board's screens ask kind 1 for their view model as well; it is built from the app component.
    if (modelClass == app.board.BoardViewModel::class.java) return app.board.BoardViewModel() as T
    return when (kind) {
      0 -> {
        val component = (Application.appComponent as AppComponent)
        firstDependency = PromotionsScreen()
        secondDependency = LoadPromotionsUseCase(component.helpPromotionsApiProvider.get(), component.context)
        // Slot four must be set before getAnalyticsManager is called two lines below, which throws
        // when the slot is empty.
        fourthDependency = component.analyticsManagerProvider.get() as AnalyticsTracker
        fifthDependency = component.monitorProvider.get()
        PromotionsViewModel(
          firstDependency as PromotionsScreen,
          secondDependency as LoadPromotionsUseCase,
          getAnalyticsManager(),
          fifthDependency as NetworkMonitor
        ) as T
      }
      1 -> {
        val component = (Application.appComponent as AppComponent)
        val module = TabsModule(8)
        val analyticsProvider = component.analyticsManagerProvider
        // DoubleCheck wraps the factory so that every get on it returns one cached router. The
        // deep link factory gets this same provider, so it can share the router put in slot one.
        var routerProvider: javax.inject.Provider<TabsRouter> = TabsRouterFactory(module, analyticsProvider, 9)
        if (routerProvider !is dagger.internal.DoubleCheck<*>) {
          routerProvider = dagger.internal.DoubleCheck.provider(routerProvider)
        }
        val deepLinkFactory: javax.inject.Provider<TabsDeepLinkRouter> =
          TabsDeepLinkRouterFactory(module, routerProvider, 7)
        val deepLinkProvider =
          if (deepLinkFactory !is dagger.internal.DoubleCheck<*>) dagger.internal.DoubleCheck.provider(deepLinkFactory) else deepLinkFactory
        firstDependency = routerProvider.get()
        secondDependency = deepLinkProvider.get()
        thirdDependency = component.appSettingsProvider.get()
        fourthDependency = component.permissionsManagerProvider.get()
        fifthDependency = component.verifyTokenUseCaseProvider.get()
        // The constructor is looked up by reflection from modelClass, so any view model class with
        // a public constructor of exactly these five parameter types can be made. getConstructor
        // throws NoSuchMethodException otherwise.
        val constructor = modelClass.getConstructor(
          TabsRouter::class.java,
          TabsDeepLinkRouter::class.java,
          PreferenceManager::class.java,
          PermissionsManager::class.java,
          VerifyTokenUseCase::class.java
        )
        constructor.newInstance(
          firstDependency as TabsRouter,
          secondDependency as TabsDeepLinkRouter,
          getPreferenceManager(),
          fourthDependency as PermissionsManager,
          fifthDependency as VerifyTokenUseCase
        )
      }
      else -> {
        val timetableComponent = (Application.appComponent as AppComponent)
          .timetableComponent() as AppComponent.TimetableComponentImpl
        secondDependency = timetableComponent.timetableRouterProvider.get()
        thirdDependency = timetableComponent.appComponent.orderTypeUseCaseProvider.get()
        fourthDependency =
          timetableComponent.appComponent.analyticsManagerProvider.get() as AnalyticsTracker
        // Preferences go in slot five here, which is where getPreferenceManager reads them for any
        // kind but 1.
        fifthDependency = timetableComponent.appComponent.appSettingsProvider.get()
        OrderTypesViewModel(
          secondDependency as TimetableRouter,
          thirdDependency as UGetOrderTypeUseCase,
          getAnalyticsManager(),
          firstDependency as UOrderTypesDates,
          getPreferenceManager()
        ) as T
      }
    }
  }

  fun getAnalyticsManager(): AnalyticsTracker {
    return when (kind) {
      0 -> fourthDependency as AnalyticsTracker?
        ?: throw UninitializedPropertyAccessException("lateinit property analyticsManager has not been initialized")
      else -> fourthDependency as AnalyticsTracker?
        ?: throw UninitializedPropertyAccessException("lateinit property analyticsManager has not been initialized")
    }
  }

  fun getPreferenceManager(): PreferenceManager {
    return when (kind) {
      1 -> thirdDependency as PreferenceManager?
        ?: throw UninitializedPropertyAccessException("lateinit property preferenceManager has not been initialized")
      else -> fifthDependency as PreferenceManager?
        ?: throw UninitializedPropertyAccessException("lateinit property preferenceManager has not been initialized")
    }
  }
}
