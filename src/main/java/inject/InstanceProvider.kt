package inject

import javax.inject.Provider

/**
 * Provides the one instance it was built with.
 */
open class InstanceProvider<T>(private val instance: T) : Provider<T> {
    override fun get(): T = instance
}
