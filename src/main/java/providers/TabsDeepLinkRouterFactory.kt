package providers

import app.di2.ManagerProvider
import app.tabs.TabsDeepLinkRouter
import app.tabs.TabsRouter
import javax.inject.Provider

/** The deep-link router through [ManagerProvider]'s TabsDeepLinkRouter arm, typed for its callers. */
class TabsDeepLinkRouterFactory(module: Any, routerProvider: Provider<TabsRouter>, switchId: Int) : Provider<TabsDeepLinkRouter> {

    private val factory = ManagerProvider(module, routerProvider, switchId)

    override fun get(): TabsDeepLinkRouter = factory.get() as TabsDeepLinkRouter
}
