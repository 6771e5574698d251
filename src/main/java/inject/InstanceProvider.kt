package inject

import javax.inject.Provider

/** A provider of the graph (factories, DoubleCheck wrappers, fixed instances). */
typealias InstanceProvider<T> = Provider<T>

/** A provider that always hands out [instance] (dagger's InstanceFactory). */
fun <T : Any> InstanceProvider(instance: T): InstanceProvider<T> = dagger.internal.InstanceFactory.create(instance)
