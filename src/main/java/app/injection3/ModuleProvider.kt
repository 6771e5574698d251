package app.injection3

import app.db.migrations.ApiModule
import javax.inject.Provider

/**
 * A switching provider over [ApiModule] that the search view model factory builds and never
 * asks: no kind of it is read anywhere in the program.
 */
class ModuleProvider(val module: ApiModule, val kind: Int) : Provider<Any> {

    override fun get(): Any =
        throw UnsupportedOperationException("ModuleProvider kind $kind is not read by the program")
}
