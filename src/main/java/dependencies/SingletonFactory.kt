package dependencies

import app.routes.transfer.RoutesWithTransfersRouter
import javax.inject.Provider

/** Provides the routes-with-transfers router (it has no dependencies); one shared factory. */
class SingletonFactory : Provider<RoutesWithTransfersRouter> {

    override fun get(): RoutesWithTransfersRouter = RoutesWithTransfersRouter()

    object InstanceHolder {
        @JvmField
        val INSTANCE = SingletonFactory()
    }
}
