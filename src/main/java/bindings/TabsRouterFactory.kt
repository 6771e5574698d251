package bindings

import analytics.events.AnalyticsTracker
import app.factory2.AppServiceFactory
import app.tabs.TabsRouter
import javax.inject.Provider

/** The tabs router through [AppServiceFactory]'s TabsRouter arm, typed for its callers. */
class TabsRouterFactory(module: Any, analyticsProvider: Provider<AnalyticsTracker>, providerId: Int) : Provider<TabsRouter> {

    private val factory = AppServiceFactory(module, analyticsProvider, providerId)

    override fun get(): TabsRouter = factory.get() as TabsRouter
}
