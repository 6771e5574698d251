package factories

import javax.inject.Provider

/** The switching provider of the unnumbered parameters graph: id 7 is the parameters screen's router. */
class UParametersRouterFactory(private val module: UParametersModule, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        7 -> module.pelroRelRouter()
        else -> throw AssertionError(id)
    }
}
