/*
 * A FragmentNavigator that holds a TabsRouter and adds no behavior of its own.
 */
package app.tabs

import app.navigation2.FragmentNavigator

class TabsDeepLinkRouter(val router: TabsRouter) : FragmentNavigator()
