package factories

import javax.inject.Provider
import modules.NavigationModule

/** The switching provider of the navigators: id 1 is the passenger-data router. */
class NavigationProviderFactory(private val module: NavigationModule, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        1 -> module.passengerNavigator()
        else -> throw AssertionError(id)
    }
}
